/*
 * When the pen choice changes, builds a pen from the selected label and the panel's width (zero
 * with outline off), passes it to the pen handler, then repaints.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PenToggleListener implements ItemListener {
   public final WidthPanel owner;

   public PenToggleListener(WidthPanel owner) {
      this.owner=owner;
   }

   public final void itemStateChanged(ItemEvent evt) {
      if((evt != null) && (evt.getSource() == owner.penChooser.getChoice())) {
         owner.penHandler.handle(Drawing.createPen(owner.penChooser.getSelectedLabel(), owner.getPenWidth()));
         owner.repaintCanvas();
      }
   }
}
