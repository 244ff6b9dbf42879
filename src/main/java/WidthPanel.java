/*
 * Builds a control row with an Outline checkbox, a width text field, a Set button and a pen shape
 * choice, each wired to a listener that pushes changes into the host's canvas. The checkbox and
 * field together give the pen width: the field's number when outline is on, zero when it is off.
 * Pressing Set or toggling the outline writes that width into the canvas pen, marks the renderer
 * dirty and repaints. Choosing a pen builds a new pen with that width and hands it to
 * ApplyPenHandler.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

public class WidthPanel extends Panel {
   public ControlPanel host;
   /**
    * Static, so every WidthPanel reads the one field created by the most recently constructed
    * panel.
    */
   public static TextField widthField;
   public Button setButton;
   public ShapeChoice penChooser;
   public Checkbox outlineBox;
   public Handler penHandler;

   public WidthPanel(ControlPanel ctrlPanel) {
      host = ctrlPanel;
      // prepare listeners
      ItemListener outlineListener = new OutlineToggleListener(this);
      ItemListener penListener = new PenToggleListener(this);
      ActionListener setListener = new SetButtonListener(this);
      // outline checkbox
      outlineBox = new Checkbox("Outline");
      outlineBox.addItemListener(outlineListener);
      outlineBox.setState(true);
      this.add(outlineBox);
      // create controls
      this.add(new Label("Width:"));
      widthField = new TextField("800");
      this.add(widthField);
      // set button
      setButton = new Button("Set");
      setButton.addActionListener(setListener);
      this.add(setButton);
      // create shape choice
      penHandler = new ApplyPenHandler(ctrlPanel);
      this.add(new Label("Pen:", Label.RIGHT));
      penChooser = new ShapeChoice(penHandler, penListener);
      this.add(penChooser.getChoice());
      // set background color
      this.setBackground(new Color(0xd8d8d8));
      validate();
      repaint();
   }

   public final void applyWidth() {
      host.getCanvas().getGlyphData().getPen().setWidth(getPenWidth());
      host.getCanvas().getRenderer().markDirty();
      repaintCanvas();
   }

   public final void repaintCanvas() {
      host.getCanvas().repaint();
   }

   /**
    * Non-numeric text in the width field throws NumberFormatException; an unchecked outline always
    * gives zero.
    */
   public final int getPenWidth() {
      if(outlineBox.getState()) {
	 return Integer.parseInt(widthField.getText());
      } else {
	 return 0;
      }
   }

   public final Checkbox getOutlineBox() {
      return outlineBox;
   }

   public final Button getSetButton() {
      return setButton;
   }

   public final ControlPanel getHost() {
      return host;
   }
}
