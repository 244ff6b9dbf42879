/*
 * Builds a row of menus for face, weight and pen shape, plus style and fill check boxes, and
 * routes each change to the matching Handler given at construction. The panel listens to all of
 * its own widgets and, in itemStateChanged, compares the event source with each one. The face menu
 * passes its label, the weight menu its scaled value as text, and the pen menu a pen made from
 * shape and weight. The Filled and Outline boxes pass the box itself, and Bold and Italic changes
 * reach no handler.
 */
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class OptionsPanel
   extends Panel
   implements ItemListener {

   public Checkbox italicBox;
   public Checkbox boldBox, outlineBox, filledBox;
   public Handler faceListener, weightListener, outlineListener, filledListener, shapeListener;
   public OptionChoice faceChoice, weightChoice;
   public ShapeChoice shapeChoice;

   public OptionsPanel(Handler faceListener, Handler weightListener,
                       Handler outlineListener, Handler filledListener, Handler shapeListener,
                       boolean includeStyle) {

      this.faceListener = faceListener;
      this.weightListener = weightListener;
      this.outlineListener = outlineListener;
      this.filledListener = filledListener;
      this.shapeListener = shapeListener;

      // The three-argument constructor fills this menu from FaceList. The face handler receives
      // the selected label.
      faceChoice = new OptionChoice(faceListener, this,0);
      add(faceChoice.getChoice());
      add(new Label("Weight:", Label.RIGHT));
      weightChoice = new OptionChoice(weightListener, this,0,0,0);
      add(weightChoice.getChoice());
      add(new Label("Pen:", Label.RIGHT));
      shapeChoice = new ShapeChoice(shapeListener, this);
      add(shapeChoice.getChoice());

      boldBox = new Checkbox("Bold");
      boldBox.addItemListener(this);
      // Bold and Italic are always created, so their getters never return null, but they are added
      // to the panel only when includeStyle is set.
      if (includeStyle) {
         add(boldBox);
      }
      boldBox.setState(true);

      italicBox = new Checkbox("Italic");
      italicBox.addItemListener(this);
      if (includeStyle) {
         add(italicBox);
      }

      filledBox = new Checkbox("Filled", true);
      filledBox.addItemListener(this);
      add(filledBox);

      outlineBox = new Checkbox("Outline", true);
      outlineBox.addItemListener(this);
      add(outlineBox);

      setBackground(new Color(15263976));

      validate();
      repaint();
   }

   public final void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      if (source == faceChoice.getChoice()) {
         faceListener.handle(faceChoice.getSelectedLabel());
      }
      if (source == weightChoice.getChoice()) {
         // The weight is sent as the decimal text of the scaled value; for example, label "3"
         // sends "768".
         weightListener.handle("" + getWeight());
      }
      if (source == shapeChoice.getChoice()) {
         // The pen combines the current shape label with the current weight. A change to the
         // weight alone sends only the weight text and no new pen.
         shapeListener.handle(Drawing.createPen(shapeChoice.getSelectedLabel(),getWeight()));
      }
      if (source == outlineBox) {
         outlineListener.handle((Checkbox)source);
      }
      if ( source == filledBox) {
         filledListener.handle((Checkbox)source);
      }
   }

   public final int getWeight() {
      return weightChoice.getSelectedScaledValue();
   }

   public final Checkbox getBoldBox() {
      return boldBox;
   }
   public final Checkbox getItalicBox() {
      return italicBox;
   }
   public final OptionChoice getFaceChoice() {
      return faceChoice;
   }
   public final OptionChoice getWeightChoice() {
      return weightChoice;
   }

}
