/*
 * Closing a popup hides and then disposes the owner's window without calling System.exit, so only
 * that window goes away; iconify and deiconify events are accepted and ignored.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class PopupWindowListener extends WindowAdapter {
   public final MainWindow owner;
   
   public PopupWindowListener(MainWindow owner) {
      this.owner=owner;
   }

   public final void windowClosing(WindowEvent event) {
      Drawing.ignore(event);
      owner.getWindow().hide();
      owner.getWindow().dispose();
   }

   public final void windowDeiconified(WindowEvent event) {
      Drawing.ignore(event);
   }

   public final void windowIconified(WindowEvent event) {
      Drawing.ignore(event);
   }
}
