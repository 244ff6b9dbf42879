import java.awt.Checkbox;

public final class FilledHandler extends Handler {
   public final MainPanel owner;

   public FilledHandler(MainPanel owner) {
      this.owner=owner;
   }

   public final void handle(Object obj) {
      // Expects the Checkbox itself, not an event; its state turns the fill of the grid on or off.
      owner.editor.setShowFill(((Checkbox)obj).getState());
   }
}
