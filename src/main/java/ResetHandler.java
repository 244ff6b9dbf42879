/**
 * Resets the editor in four steps: flushes its cache, applies settings again, clears cells, then
 * calls reset; the data argument is ignored.
 */
public final class ResetHandler extends Handler {
   public final MainPanel owner;
   
   public ResetHandler(MainPanel owner) {
      this.owner=owner;
   }

   public final void handle(Object obj) {
      Drawing.ignore(obj);
      owner.editor.flushCache();
      owner.editor.applySettings();
      owner.editor.clearCells();
      owner.editor.reset();
   }
}
