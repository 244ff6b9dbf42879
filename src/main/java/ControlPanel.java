/*
 * Builds the editing panel around a CurvePanel for one character. The canvas fills the centre, and
 * an eight-row grid of option boxes, coordinate fields and buttons sits below it. The constructor
 * creates the coordinate panel and the canvas, lays everything out, wires the canvas listeners and
 * asks the canvas to redraw. All check boxes report to one shared OptionsItemListener, and the
 * defaults button reports to a CommandListener. Each coordinate button gets its own listener from
 * a factory method bound to this panel, and the getters expose the widgets and canvas to those
 * listeners.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionListener;

public class ControlPanel
   extends Panel {

   public Frame frame;
   public GlyphCanvas owner;
   public CurvePanel canvas;

   public Checkbox unusedBox, fillBox, pointsBox,
      edgesBox, gridBox, hintBox, borderBox, spareBox, aspectBox;

   public Button defaultsButton, spareButton;

   public Button setXButton, setYButton, upXButton, downXButton,
      upYButton, downYButton, deleteButton;

   public TextField xField, yField;
   public TextField xReadout, yReadout;

   public CoordinatePanel coordinatePanel;
   public WidthPanel widthPanel;

   /**
    * coordinatePanel and canvas must exist before construct, which lays both out and calls
    * canvas.setupListeners. refresh then asks the canvas to redraw.
    */
   public ControlPanel (String chcode, GlyphCanvas owner, Settings style1) {

      this.owner = owner;
      // throws on an empty character code
      chcode.charAt(0);

      coordinatePanel = new CoordinatePanel(this);

      canvas = new CurvePanel(chcode, owner, style1, this);

      construct(style1);

      refresh();
   }

   /**
    * Initial box states come from ViewSettings, except the aspect box, which uses Settings.
    */
   private final void construct(Settings dep) {
      setBackground(Color.white);

      // Both listeners are shared: one item listener serves every check box, and one action
      // listener serves only the defaults button.
      OptionsItemListener oclc = new OptionsItemListener(this);
      CommandListener btlc = new CommandListener(this);

      validate();
      repaint();

      Container p1 = new Panel();
      Panel p2 = new Panel();
      Panel p3 = new Panel();
      Panel p4 = new Panel();
      Panel p5 = new Panel();
      Panel p6 = new Panel();
      Panel p7 = new Panel();

      // The rows alternate between two background shades so that neighbouring groups stand apart;
      // the values are packed RGB integers.
      p2.setBackground(new Color(14211288));
    p3.setBackground(new Color(15263976));
    p4.setBackground(new Color(14211288));
    p6.setBackground(new Color(15263976));
    p7.setBackground(new Color(14211288));
    p5.setBackground(new Color(15263976));

      ViewSettings gsp = dep.getGlyphData();

      fillBox = new Checkbox("Fill");
      fillBox.addItemListener(oclc);
      fillBox.setState(gsp.isShowFill());
      p2.add(fillBox);


      hintBox=new Checkbox("Hint");hintBox.addItemListener(oclc);hintBox.
	 setState(gsp.isShowHints());p2.add(hintBox);


	pointsBox = new Checkbox("Points");
	pointsBox.addItemListener(oclc);
	pointsBox.setState(gsp.isShowPoints());
      p3.add(pointsBox);


	edgesBox = new Checkbox("Edges");
	edgesBox.addItemListener(oclc);
	edgesBox.setState(gsp.isShowEdges());
      p3.add(edgesBox);

	gridBox = new Checkbox("Grid");
	gridBox.addItemListener(oclc);
	gridBox.setState(gsp.isShowGrid());
      p3.add(gridBox);

	borderBox = new Checkbox("Border");
	borderBox.addItemListener(oclc);
	borderBox.setState(gsp.isShowBorder());
      p3.add(borderBox);


	aspectBox = new Checkbox("Preserve Aspect Ratio");
	aspectBox.addItemListener(oclc);
	aspectBox.setState(dep.isKeepAspect());
      p4.add(aspectBox);


	defaultsButton = new Button("Make options default");
	defaultsButton.addActionListener(btlc);
      p5.add(defaultsButton);

	deleteButton = new Button("Del");
	// Delete uses the ActionListener from createDeleteListener, not the Handler from
	// createDeleteHandler.
	deleteButton.addActionListener(createDeleteListener());
      p5.add(deleteButton);


	// The editable x and y fields start at "000", and each Set button gets its own listener from
	// the factories below.
	xField = new TextField("000");
      p6.add(new Label("X:"));
      p6.add(xField);
	setXButton = new Button("Set");
	setXButton.addActionListener(createSetXListener());
      p6.add(setXButton);

	yField = new TextField("000");
      p6.add(new Label("Y:"));
      p6.add(yField);
	setYButton = new Button("Set");
	setYButton.addActionListener(createSetYListener());
      p6.add(setYButton);



	// The readouts are not editable. Their ^ and v buttons copy through the CopyFrom/CopyTo
	// listeners.
	xReadout = new TextField("000");
	xReadout.setEditable(false);
      p7.add(new Label("X:"));
      p7.add(xReadout);
	upXButton = new Button("^");
	upXButton.addActionListener(createUpXListener());
      p7.add(upXButton);
	downXButton = new Button("v");
	downXButton.addActionListener(createDownXListener());
      p7.add(downXButton);

	yReadout = new TextField("000");
	yReadout.setEditable(false);
      p7.add(new Label("Y:"));
      p7.add(yReadout);
	upYButton = new Button("^");
	upYButton.addActionListener(createUpYListener());
      p7.add(upYButton);
	downYButton = new Button("v");
	downYButton.addActionListener(createDownYListener());
      p7.add(downYButton);

      // Eight rows for exactly eight children: widthPanel, coordinatePanel, p2, p3, p4, p6, p7,
      // then p5, so the buttons end up last.
      p1.setLayout(new GridLayout(8,1,0,0));

// The width panel becomes the grid's first row, and the coordinate panel built in the constructor
// becomes the second.
widthPanel=new WidthPanel(this);
      p1.add(widthPanel);

      p1.add(coordinatePanel);

      p1.add(p2);
      p1.add(p3);
      p1.add(p4);
      p1.add(p6);
      p1.add(p7);
      p1.add(p5);
      // The grid goes South and the canvas Center. On resizing, the canvas takes the spare space
      // while the controls keep their preferred height.
      setLayout(new BorderLayout());
      add(p1,"South");

      // Canvas listeners are set up only after every widget exists, and before the canvas is
      // added.
      canvas.setupListeners();
      add(canvas,"Center");
      // validate lays out the newly added children once both regions are filled.
      validate();
   }

   /**
    * Returns a handler that takes a Pair of a vertex and a new Integer x. It sets that vertex on
    * the active renderer's path to the new x, keeping the vertex's current y.
    */
   public final Handler createXValueHandler() {
      return new ValueChangeListener(this);
   }

   public final Handler createYValueHandler() {
      return new ValueApplyAction(this);
   }

   /**
    * Each factory returns a new listener bound to this panel, so every button gets its own
    * instance.
    */
   public final ActionListener createSetXListener() {
      return new XValueListener(this);
   }

   public final ActionListener createSetYListener() {
      return new YValueListener(this);
   }

   public final ActionListener createUpXListener() {
      return new CopyFromXListener(this);
   }

   public final ActionListener createDownXListener() {
      return new CopyToXListener(this);
   }

   public final ActionListener createUpYListener() {
      return new CopyFromYListener(this);
   }

   public final ActionListener createDownYListener() {
      return new CopyToYListener(this);
   }

   public final ActionListener createDeleteListener() {
      return new ActionHandler(this);
   }

   public final Handler createDeleteHandler() {
      return new StateAdjustAction(this);
   }

   /**
    * Called at the end of construction; it only asks the canvas for a redraw.
    */
   public final void refresh() {
      canvas.requestRedraw();
   }

   public final void setFrame(Frame s) {
      frame = s;
   }

   public final Frame getFrame() {
      return frame;
   }

   public final Checkbox getUnusedBox() {
      return unusedBox;
   }

   public final Checkbox getFillBox() {
      return fillBox;
   }

   public final CurvePanel getCanvas() {
      return canvas;
   }

   public final Checkbox getPointsBox() {
      return pointsBox;
   }

   public final Checkbox getEdgesBox() {
      return edgesBox;
   }

   public final Checkbox getGridBox() {
      return gridBox;
   }

   public final Checkbox getHintBox() {
      return hintBox;
   }

   public final Checkbox getBorderBox() {
      return borderBox;
   }

   public final Checkbox getSpareBox() {
      return spareBox;
   }

   public final Checkbox getAspectBox() {
      return aspectBox;
   }

   public final GlyphCanvas getOwner() {
      return owner;
   }

   public final TextField getXField() {
      return xField;
   }

   public final TextField getYField() {
      return yField;
   }

   /**
    * Static access to the canvas field, for handlers such as ValueChangeListener that hold only
    * this panel.
    */
   public static CurvePanel getCanvasOf(ControlPanel panel) {
      return panel.canvas;
   }
}
