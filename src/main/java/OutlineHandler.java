import java.awt.Checkbox;

public final class OutlineHandler extends Handler {
   public final MainPanel owner;

   public OutlineHandler(MainPanel owner) {
      this.owner=owner;
   }

   public final void handle(Object obj) {
      // Expects the Checkbox itself, not an event; its state sets the pen flag.
      owner.editor.setPenFlag(((Checkbox)obj).getState());
   }
}
