/*
 * When the owner panel's Set button fires, applies the width field's value as the pen width;
 * actions from any other source are ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SetButtonListener implements ActionListener {
   public final WidthPanel owner;

   public SetButtonListener(WidthPanel owner) {
      this.owner=owner;
   }

   public final void actionPerformed(ActionEvent evt) {
      if(evt.getSource() == owner.getSetButton()) {
         owner.applyWidth();
      }
   }
}
