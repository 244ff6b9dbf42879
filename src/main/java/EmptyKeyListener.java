/*
 * Key listener whose keyTyped does nothing, so typed keys have no effect.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class EmptyKeyListener extends KeyAdapter {
   public final void keyTyped(KeyEvent evt) {
   }
}
