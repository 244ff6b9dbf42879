/**
 * Sets the pen of the host canvas's glyph data to the StrokeStyle passed to handle.
 */
public final class ApplyPenHandler extends Handler {
   public final ControlPanel host;

   public ApplyPenHandler(ControlPanel host) {
      this.host=host;
   }

   public final void handle(Object obj) {
      host.getCanvas().getGlyphData().setPen((StrokeStyle)obj);
   }
}
