public final class ScaleVertexOp extends Handler {
  public final float scaleX;
  public final float scaleY;
  public final GlyphPath path;

  public ScaleVertexOp(GlyphPath path, float x, float y) {
    this.path = path;
    scaleX = x;
    scaleY = y;
  }

  public final void handle(Object o) {
    // Scales the pair at the vertex's data index; results truncate to int.
    Vertex v = (Vertex) o;
    path.scaleAt(v.getDataIndex(), scaleX, scaleY);
  }

} // end class
