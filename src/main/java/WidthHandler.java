/*
 * Sets the editor's pen width from a checkbox: the weight choice's selected scaled value when it
 * is checked, otherwise zero.
 */
import java.awt.Checkbox;

public final class WidthHandler extends Handler {
   public final MainPanel owner;
   
   public WidthHandler(MainPanel owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.editor.setPenWidth((((Checkbox)obj).getState()) ?
         owner.controls.getWeightChoice().getSelectedScaledValue() : 0);
   }
}
