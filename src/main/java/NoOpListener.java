/*
 * An action listener that ignores every event it receives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NoOpListener
   implements ActionListener {

   public final void actionPerformed(ActionEvent e) {}
}
