/**
 * Ignores the handled data and only asks the owner viewer to redraw.
 */
public final class RedrawHandler extends Handler {
   public final Viewer owner;
   
   public RedrawHandler(Viewer owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      Drawing.ignore(obj);
      owner.requestRedraw();
   }
}
