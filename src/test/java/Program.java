import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;

/**
 * Starts the program once per test run, as DemoApplet.main does, and runs checks on the AWT
 * event thread.
 */
public class Program {
   public static DemoApplet applet;

   public static synchronized DemoApplet start() throws Exception {
      if (applet == null) {
         DemoApplet.main(new String[0]);
         applet = (DemoApplet) AppletFrame.applet;
      }
      waitForGrid();
      return applet;
   }

   /**
    * The main grid; start must have run.
    */
   public static GlyphCanvas grid() {
      return applet.panel.getEditor();
   }

   /**
    * Waits until every cell of the grid is drawn at its default state.
    */
   public static void waitForGrid() throws Exception {
      waitFor("the grid to be drawn", () -> {
         GlyphCanvas g = grid();
         boolean done = g.getCurrentFont() != null && g.j >= g.maxchar;
         for (int i = g.firstChar; i < g.lastChar; i++)
            done &= g.cached_glyphs[i].isAtDefault();
         return done;
      });
   }

   /**
    * Polls the condition on the event thread, for at most 30 seconds.
    */
   public static void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
      final boolean[] done = new boolean[1];
      for (int tries = 0; tries < 600 && !done[0]; tries++) {
         Thread.sleep(50);
         onEdt(() -> done[0] = condition.getAsBoolean());
      }
      if (!done[0]) throw new AssertionError("waited in vain for " + what);
   }

   public interface Check {
      void run() throws Exception;
   }

   public static void onEdt(Check check) throws Exception {
      try {
         EventQueue.invokeAndWait(() -> {
            try {
               check.run();
            } catch (Exception e) {
               throw new RuntimeException(e);
            }
         });
      } catch (InvocationTargetException e) {
         if (e.getCause() instanceof Error) throw (Error) e.getCause();
         throw (Exception) e.getCause();
      }
   }

   /**
    * True when the glyph's gray bitmap has a dark pixel.
    */
   public static boolean inked(CharGlyph glyph) {
      ByteSlice slice = glyph.getPixels();
      for (int i = 0; i < slice.getOffset() * slice.getLength(); i++)
         if ((slice.getData()[i] & 0xff) < 128) return true;
      return false;
   }

   /**
    * The glyph the grid shows for a character, with the grid's current settings.
    */
   public static CharGlyph cell(char c) {
      GlyphCanvas g = grid();
      return g.fc.getGlyph(c, g.getCurrentFont(), g.fegc);
   }

   /**
    * Selects an item as a user does: the choice changes, then its listeners hear of it.
    */
   public static void choose(Choice choice, String item) {
      choice.select(item);
      for (ItemListener l : choice.getItemListeners())
         l.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
   }

   public static void check(Checkbox box, boolean state) {
      box.setState(state);
      for (ItemListener l : box.getItemListeners())
         l.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
            state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
   }

   public static void press(Button button) {
      for (ActionListener l : button.getActionListeners())
         l.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
   }

   /**
    * Chooses a face in the main window and waits for the grid to show it.
    */
   public static void face(String name) throws Exception {
      onEdt(() -> choose(grid().controls.getFaceChoice().getChoice(), name));
      waitForGrid();
   }

   /**
    * A copy of a glyph's program, up to its end opcode.
    */
   public static int[] program(GlyphPainter painter) {
      GlyphPath path = painter.getRenderer();
      int end = 0;
      while (path.getValue(end) != 6)
         end += 1 + InstructionTable.instructions[path.getValue(end)].getArgCount();
      return java.util.Arrays.copyOf(path.data, end + 1);
   }

   /**
    * What Console prints while the check runs on this thread and the events it queued are handled.
    */
   public static String log(Check check) throws Exception {
      java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
      java.io.PrintStream old = Console.out;
      Console.out = new java.io.PrintStream(log, true);
      try {
         check.run();
         onEdt(() -> { });
      } finally {
         Console.out = old;
      }
      return log.toString();
   }
}
