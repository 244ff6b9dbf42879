/**
 * Parses the string as an int and sets it as the width of the viewer's current pen, then requests
 * a redraw.
 */
public final class PenWidthHandler extends Handler {
   public final Viewer owner;

   public PenWidthHandler(Viewer owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.settings.getPen().setWidth(Integer.parseInt((String)obj));
      owner.requestRedraw();
   }
}
