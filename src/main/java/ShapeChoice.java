/*
 * A pen-shape menu that offers Round, Square and Uneven as values 0 to 2, with Round selected at
 * first.
 */
import java.awt.event.ItemListener;

public class ShapeChoice
   extends OptionChoice {

   public ShapeChoice(Handler h1,ItemListener h) {
      super(h);
      addOption("Round",0);
      addOption("Square",1);
      addOption("Uneven",2);
      getChoice().select("Round");
   }

   public final String getSelectedLabel() {
      return getChoice().getSelectedItem();
   }
}
