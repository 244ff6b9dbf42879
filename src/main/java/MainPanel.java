import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

public class MainPanel extends Panel {
   public Frame frame;
   public Button saveButton;
   public Button resizeButton;
   public Button demoButton;
   public OptionsPanel controls;
   public GlyphCanvas editor;
   public Button fixButton;

//------------------
// Constructor

   public MainPanel() {
      // build layout
      // set critical listeners
      ActionListener buttonListener
	 =new ButtonListener(this);
      // build main layout
      this.setLayout(new BorderLayout());
      // Two rows as an applet, three standalone, since the button row is added only when not an
      // applet.
      Panel settingsPanel=new Panel();
      settingsPanel.setLayout
	 (new GridLayout((DemoApplet.applet) ? 2 :3,0,0,0));
      Panel controlPanel=new Panel();
      controlPanel.setBackground(new Color(0xe8e8e8));
      // build top part of layout
      resizeButton=new Button("Resize");
      resizeButton.addActionListener(buttonListener);
      saveButton=new Button("Save");
      saveButton.addActionListener(buttonListener);
      fixButton=new Button("Fix");
      // Fix uses RefreshListener, which saves everything; the other buttons share one
      // ButtonListener.
      fixButton.addActionListener(createFixListener());
      demoButton=new Button("Demo");
      demoButton.addActionListener(buttonListener);
      // build the editing canvas
      editor=new GlyphCanvas();
      controlPanel.add(resizeButton);
      controlPanel.add(demoButton);
      controlPanel.add(saveButton);
      controlPanel.add(fixButton);
      // declare handlers
      Handler text=new LabelHandler(this);
      Handler thickText=new WidthTextHandler(this);
      Handler outline=new WidthHandler(this);
      Handler filled=new FilledHandler(this);
      Handler model=new ModelHandler(this);
      Handler reset=new ResetHandler(this);
      // build controls
      controls=new OptionsPanel(text,thickText,outline,filled,model,false);
      // hook up editor to management controls
      editor.setControls(controls);
      // place control panel into settings panel
      settingsPanel.add(controls);
      // place quality panel into settings panel
      QualityPanel quality=new QualityPanel(reset);
      settingsPanel.add(quality);
      // applySettings runs only after both the controls and the controller have been given to the
      // editor.
      editor.setController(quality);
      // prepare
      editor.applySettings();
      
      // Resize, Demo, Save and Fix are shown only in standalone mode.
      if(!DemoApplet.applet) settingsPanel.add(controlPanel);
      add(settingsPanel,BorderLayout.SOUTH);
      // Settings sit at the bottom and the editor takes all remaining space.
      add(editor,BorderLayout.CENTER);
      validate();
      repaint();
   }

   // Open a viewer in its own window with the given title
   public final void showHelp(String type) {
      // Each call builds a separate viewer and window rather than reusing one.
      Viewer viewer=new Viewer();
      MainWindow window=new MainWindow(type,viewer,880,200);
      window.show();
   }

//------------------
// Component Access
   
   public final Frame getFrame() {
      return frame;
   }

   public final Button getSaveButton() {
      return saveButton;
   }

   public final Button getResizeButton() {
      return resizeButton;
   }
   
   public final Button getDemoButton() {
      return demoButton;
   }

   public final GlyphCanvas getEditor() {
      return editor;
   }

//------------------
// Listeners

   public final ActionListener createFixListener() {
      return new RefreshListener(this);
   }
   
//------------------
// Initialization

  public final void setFrame(Frame frame) {
     // Only launch calls this, so frame stays null when running as an applet.
     this.frame=frame;
  }
}
