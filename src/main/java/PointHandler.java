/**
 * For each handled vertex, records its x and y position in the renderer through setPairAt, keyed
 * by that vertex.
 */
public final class PointHandler extends Handler {
   public final RenderPanel owner;
   
   public PointHandler(RenderPanel owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      Vertex v = (Vertex)obj;
      owner.renderer.getRenderer().setPairAt(v, v.getXPos(), v.getYPos());
   }
}
