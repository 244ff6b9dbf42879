/*
 * Reacts to the typed keys d, s, b and a on a CurvePanel by printing a message to the console and
 * repainting; every other key is ignored.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KeyHandler
   extends KeyAdapter {


   public final CurvePanel canvas;

   public KeyHandler(CurvePanel canvas) { this.canvas=canvas; }

   public final void keyTyped(KeyEvent e) {
      char ch=e.getKeyChar();
      if      (ch == 'd') {  Console.printLine("Delete point"); canvas.repaint(); }
      else if (ch == 's') {  Console.printLine("Make sraight line"); canvas.repaint(); }
      else if (ch == 'b') {  Console.printLine("Make bezier"); canvas.repaint(); }
      else if (ch == 'a') {  Console.printLine("Add point"); canvas.repaint(); }
   }
}
