/*
 * Hosts an applet in its own window: it stores the applet in a static field shared by all frames
 * and centers it. It then sizes and shows the frame, calls init and start, and finally makes
 * closing the window exit the program.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AppletFrame extends Frame implements ActionListener {
   public static Applet applet;

   public AppletFrame(String title, Applet applet, int width, int height) {
      super(title);
      AppletFrame.applet = applet;
      this.add("Center", AppletFrame.applet);
      this.setSize(new Dimension(width, height));
      show();
      AppletFrame.applet.init();
      AppletFrame.applet.start();
      this.addWindowListener(new ExitOnCloseListener());
   }

   public final void actionPerformed(ActionEvent event) {
      Drawing.ignore(event);
   }
}
