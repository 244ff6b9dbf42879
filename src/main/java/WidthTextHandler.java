/**
 * Parses the handled string as an int and sets it as the editor's pen width; non-numeric text
 * throws NumberFormatException.
 */
public final class WidthTextHandler extends Handler {
   public final MainPanel owner;
   
   public WidthTextHandler(MainPanel owner) {
      this.owner=owner;
   }

   public final void handle(Object obj) {
      owner.editor.setPenWidth(Integer.parseInt((String)obj));
   }
}
