import java.awt.Choice;
import java.awt.event.ItemListener;

/**
 * Quality menu: each item is the oversampling factor a grid cell is drawn at, starting on "2".
 */
public class QualityChoice
   extends OptionChoice {

   public QualityChoice(Handler h1,ItemListener h) {
      super(h);
      addOption("1",1);
      addOption("2",2);
      addOption("3",3);
      addOption("4",4);
      getChoice().select("2");
   }

   public final Choice getView() {
      return getChoice();
   }

   /**
    * The oversampling factor of the selected item, from 1 to 4.
    */
   public final int getSelectedIndex() {
      return getChoice().getSelectedIndex() + 1;
   }
}
