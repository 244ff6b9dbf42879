/**
 * Sets the pen in the viewer's settings to the handled StrokeStyle, then requests a redraw.
 */
public final class ModelChoiceHandler extends Handler {
   public final Viewer owner;
 
   public ModelChoiceHandler(Viewer owner) {
      this.owner=owner;
   }
 
   public final void handle(Object obj) {
      owner.settings.setPen((StrokeStyle)obj);
      owner.requestRedraw();
   }
}
