public final class TranslateVertexOp extends Handler {
  public final int dx;
  public final int dy;
  public final GlyphPath path;

  public TranslateVertexOp(GlyphPath path, int x, int y) {
    this.path = path;
    dx = x;
    dy = y;
  }

  public final void handle(Object o) {
    // Shifts the coordinate pair at the vertex's data index by dx, dy.
    Vertex v = (Vertex) o;
    path.addOffsets(v.getDataIndex(), dx, dy);
  }
}
