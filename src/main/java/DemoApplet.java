import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;

public class DemoApplet extends Applet {
   public MainPanel canvas;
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
      // create the canvas
      canvas=new MainPanel();
      add(canvas,BorderLayout.CENTER);
      validate();
      repaint();
   }

//------------------
// Launch program

   private static void launch() {
      DemoApplet dialog=new DemoApplet();
      // The AppletFrame constructor runs init, which creates canvas, so canvas is only non-null
      // after this line.
      dialog.frame=new AppletFrame("FE",dialog,500,500);
      dialog.canvas.setFrame(dialog.frame);
      dialog.frame.show();
   }

   public static void main(String[] args) {
      Drawing.ignore(args);
      applet=false;
      launch();
   }
}
