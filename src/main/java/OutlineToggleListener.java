/*
 * When the owner's outline checkbox changes, applies the pen width again (zero when unchecked),
 * marks the canvas renderer dirty and repaints the canvas; it ignores null events and other
 * sources.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class OutlineToggleListener implements ItemListener {
   public final WidthPanel owner;

   public OutlineToggleListener(WidthPanel owner) {
      this.owner=owner;
   }

   public final void itemStateChanged(ItemEvent evt) {
      if((evt != null) && (evt.getSource() == owner.getOutlineBox())) {
         owner.applyWidth();
         owner.getHost().getCanvas().getRenderer().markDirty();
         owner.getHost().getCanvas().repaint();
      }
   }
}
