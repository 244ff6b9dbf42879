/*
 * On each key release, prints the key's character after "Key:" to the console and asks the owner
 * viewer to repaint.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class KeyEchoListener extends KeyAdapter {
   public final Viewer owner;
   
   public KeyEchoListener(Viewer owner) {
      this.owner=owner;
   }

   public final void keyReleased(KeyEvent evt) {
      char ch=evt.getKeyChar();
      Console.printLine("Key:"+ch);
      owner.repaint();
   }
}
