import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;

public class DemoApplet extends Applet {
   public MainPanel panel;
   public Frame frame;
   
   /**
    * True when hosted as an applet; main clears it before anything is built, and MainPanel reads
    * it to choose its layout.
    */
   public static boolean applet=true;

//------------------
// Applet Configuration

   public final void init() {
      buildLayout();
   }

//------------------
// Build the user interface components

   public final void buildLayout() {
      setLayout(new BorderLayout());
      // create the panel
      panel=new MainPanel();
      add(panel,BorderLayout.CENTER);
      validate();
      repaint();
   }

//------------------
// Launch program

   private static void launch() {
      DemoApplet demo=new DemoApplet();
      // The AppletFrame constructor runs init, which creates panel, so panel is only non-null
      // after this line.
      demo.frame=new AppletFrame("FE",demo,500,500);
      demo.panel.setFrame(demo.frame);
      demo.frame.show();
   }

   public static void main(String[] args) {
      Drawing.ignore(args);
      applet=false;
      launch();
   }
}
