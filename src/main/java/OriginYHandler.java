/**
 * Parses the string as an int origin Y and stores it in settings, then redraws; non-numeric text
 * throws NumberFormatException.
 */
public final class OriginYHandler extends Handler {
   public final Viewer owner;
   
   public OriginYHandler(Viewer owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.settings.setOriginY(Integer.parseInt((String)obj));
      owner.requestRedraw();
   }
}
