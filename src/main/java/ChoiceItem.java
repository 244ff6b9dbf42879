/**
 * Holds one menu entry as an integer value paired with the label shown for it.
 */
public class ChoiceItem {
   public int value;
   public String label;
   public ChoiceItem(int value, String label) {
      this.value = value;
      this.label = label;
   }
   public final int getValue() { return value; }
   public final String getLabel() { return label; }
}
