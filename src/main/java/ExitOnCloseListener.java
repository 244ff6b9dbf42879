/*
 * Ends the whole JVM with status 0 when its window starts closing; iconify and deiconify events
 * are accepted and ignored.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ExitOnCloseListener extends WindowAdapter {
   public final void windowClosing(WindowEvent event) {
      Drawing.ignore(event);
      System.exit(0);
   }

   public final void windowDeiconified(WindowEvent event) {
      Drawing.ignore(event);
   }

   public final void windowIconified(WindowEvent event) {
      Drawing.ignore(event);
   }
}
