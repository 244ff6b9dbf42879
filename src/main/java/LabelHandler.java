/**
 * Passes the handled string to the owner panel editor's changeFont.
 */
public final class LabelHandler extends Handler {
   public final MainPanel owner;
   
   public LabelHandler(MainPanel owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.editor.changeFont((String)obj);
   }
}
