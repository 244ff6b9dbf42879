/**
 * Passes the handled string to the viewer's changeFont, then requests a redraw to show the change.
 */
public final class LabelTextHandler extends Handler {
   public final Viewer owner;
   
   public LabelTextHandler(Viewer owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.changeFont((String)obj);
      owner.requestRedraw();
   }
}
