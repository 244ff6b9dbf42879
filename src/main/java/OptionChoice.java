/*
 * Pairs an AWT Choice menu with a list of ChoiceItems so that each shown label maps to an integer
 * value. Items go into the menu and the list together, which keeps their positions aligned.
 * Lookups map the selected label back to its value. Every constructor beyond the first fills a
 * fixed set of options and selects a default; their extra int arguments only choose which
 * constructor runs.
 */
import java.awt.Choice;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class OptionChoice {
   public Vector items;
   public Choice choice;

   public OptionChoice(ItemListener handler) {
      choice = new Choice();
      choice.addItemListener(handler);
      items = new Vector();
   }

   public final void addOption(String label,
				int value) {
      choice.addItem(label);
      items.addElement(new ChoiceItem(value, label));
   }

   // Labels are compared by identity; -99 when none matches.
   public final int valueOf(String label) {
      Enumeration e = items.elements();
      while (e.hasMoreElements()) {
	 ChoiceItem ci=(ChoiceItem)e.nextElement();
         if (ci.getLabel() == label) { return ci.getValue(); }
      }
      return -99;
   }

   public final Choice getChoice() { return choice; }

   public final int getSelectedValue() {
      return valueOf(getChoice().getSelectedItem());
   }

//for scale
   public OptionChoice(Handler h1,ItemListener h) {
      this(h);
      addOption("0.3",384);
      addOption("0.4",448);
      addOption("0.5",512);
      addOption("0.55",576);
      addOption("0.6",640);
      addOption("0.65",704);

      addOption("0.75",768);
      addOption("0.8125",832);
      addOption("0.875",896);
      addOption("0.9375",960);

      addOption("1.0",1024);
      addOption("1.0625",1088);
      addOption("1.125",1152);
      addOption("1.1875",1216);

      addOption("1.25",1280);
      addOption("1.3125",1344);
      addOption("1.375",1408);
      addOption("1.4375",1472);
      addOption("1.5",1536);
      addOption("1.625",1664);
      addOption("1.75",1792);
      addOption("1.875",1920);
      addOption("2.0",2048);
      // The default selection "1.0" maps to the value 1024.
      getChoice().select("1.0");
   }

   public String getSelectedLabel() {
      return getChoice().getSelectedItem();
   }

//for face selection
   public OptionChoice(Handler h1,ItemListener h,int variant) {
      this(h);
      for (int i = 0; i < FaceList.names.length; i++) {
         addOption(FaceList.names[i],i);
      }
      // Extra names are numbered from 0 again, so an extra name shares its value with the name at
      // the same index in the first list.
      for (int i = 0; i < FaceList.extraNames.length; i++) {
         addOption(FaceList.extraNames[i],i);
      }
      getChoice().select("lucky");
   }

   public final int getSelectedIndexValue() {
      return valueOf(getChoice().getSelectedItem());
   }

//steps of 16
   public OptionChoice(Handler h1,ItemListener h,int variant,int subVariant) {
      this(h);
      // Values rise by 16 per step label; for example, "3" holds 48, and getSelectedScaledValue
      // turns that into 12288.
      addOption("0",0);
      addOption("1",16);
      addOption("2",32);
      addOption("3",48);
      addOption("4",64);
      addOption("5",80);
      addOption("6",96);
      addOption("7",112);
      addOption("8",128);
      addOption("9",144);
      getChoice().select("0");
   }

   /**
    * Multiplies the stored value by 256. Label "2" gives 8192 in the steps menu (value 32) and 512
    * in the weight menu (value 2).
    */
   public final int getSelectedScaledValue() {
      return valueOf(getChoice().getSelectedItem()) * 256;
   }

//for weight
   public OptionChoice(Handler h1,ItemListener h,int variant,int subVariant,int digitVariant) {
      this(h);
      addOption("0",0);
      addOption("1",1);
      addOption("2",2);
      addOption("3",3);
      addOption("4",4);
      addOption("5",5);
      addOption("6",6);
      addOption("7",7);
      addOption("8",8);
      addOption("9",9);
      getChoice().select("0");
   }
}
