/**
 * Parses the string as an int origin X and stores it in settings, then redraws; non-numeric text
 * throws NumberFormatException.
 */
public final class OriginXHandler extends Handler {
   public final Viewer owner;
   
   public OriginXHandler(Viewer owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.settings.setOriginX(Integer.parseInt((String)obj));
      owner.requestRedraw();
   }
}
