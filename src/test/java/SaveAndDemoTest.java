/*
 * These tests press Save and Demo in the shared running program and check their results. save
 * answers the real file dialog from the test thread, and the saved bytes are loaded back and
 * compared with the font in memory. demo finds the Viewer inside the frame titled "Demo", and
 * lines counts inked bands in its painted image to tell how the text wraps. The last test clicks
 * and types through a Robot, so it needs a real screen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Save, and the Demo window with its Viewer, driven through the main window's buttons.
 */
public class SaveAndDemoTest {
   MainPanel panel;
   GlyphCanvas grid;

   @Before
   public void start() throws Exception {
      panel = Program.start().panel;
      grid = panel.getEditor();
   }

   @After
   public void close() throws Exception {
      // Closes every Demo window and reselects "lucky", so the next test starts from the main
      // window and the default face.
      Program.onEdt(() -> {
         for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && f.getTitle().equals("Demo")) EditorTest.closeWindow(f);
      });
      Program.face("lucky");
   }

   /**
    * Presses Save and answers the file dialog with the file, or cancels it when file is null.
    */
   void save(File file) throws Exception {
      // Queued with invokeLater so that this thread stays free to find and answer the dialog while
      // the press is still handled on the event thread.
      EventQueue.invokeLater(() -> Program.press(panel.getSaveButton()));
      FileDialog[] dialog = new FileDialog[1];
      Program.waitFor("the save dialog", () -> {
         for (Window w : Window.getWindows())
            if (w instanceof FileDialog && w.isShowing()) dialog[0] = (FileDialog) w;
         return dialog[0] != null;
      });
      Program.onEdt(() -> {
         // The dialog must be in save mode and filter through CffFilenameFilter.
         assertEquals(FileDialog.SAVE, dialog[0].getMode());
         assertTrue(dialog[0].getFilenameFilter() instanceof CffFilenameFilter);
         if (file != null) {
            dialog[0].setDirectory(file.getParent() + File.separator);
            dialog[0].setFile(file.getName());
         }
         // Hiding the dialog answers it: with a file set, the press saves there; with none set,
         // nothing is written, as the first save call in the Save test shows.
         dialog[0].setVisible(false);
      });
      Program.waitFor("the dialog to close", () -> !dialog[0].isShowing());
      // An empty task returns only after events queued before it have run, so the save has
      // finished when this method returns.
      Program.onEdt(() -> { });
   }

   @Test
   public void saveWritesTheChangedFontSoThatItLoadsBack() throws Exception {
      File file = File.createTempFile("saved", ".font");
      // The temp file is deleted only to reserve a fresh name, so its absence after the cancelled
      // save shows nothing was written.
      file.delete();
      Program.onEdt(() -> {
         GlyphPath a = grid.getCurrentFont().getGlyphTable().get('A').getRenderer();
         // Moving 'A''s value at index 2 by 0x0a00 makes the saved font differ from "lucky", which
         // the last assertion checks.
         a.setValue(2, a.getValue(2) + 0x0a00);
      });
      save(null);
      assertFalse(file.exists());
      save(file);
      assertTrue(file.exists());
      GlyphFont loaded = FontLoader.loadFont(Files.readAllBytes(file.toPath()), "saved");
      Program.onEdt(() -> {
         for (int c = 32; c < 128; c++) {
            int[] saved = Program.program(grid.getCurrentFont().getGlyphTable().get(c));
            int[] back = Program.program(loaded.getGlyphTable().get(c));
            assertEquals(saved.length, back.length);
            // Opcodes come back as they were, coordinates to the format's 1/256.
            for (int i = 0; i < saved.length; i += 1 + InstructionTable.instructions[saved[i]].getArgCount()) {
               assertEquals(saved[i], back[i]);
               for (int j = 1; j <= InstructionTable.instructions[saved[i]].getArgCount(); j++)
                  assertEquals(c + " at " + (i + j), (saved[i + j] + 128) & 0xff00, back[i + j]);
            }
         }
         assertEquals(FontLoader.loadFont("lucky").getGlyphTable().get('A').getRenderer().getValue(2) + 0x0a00,
            loaded.getGlyphTable().get('A').getRenderer().getValue(2));
      });
      file.delete();
   }

   Viewer demo() throws Exception {
      Program.onEdt(() -> Program.press(panel.getDemoButton()));
      Viewer[] viewer = new Viewer[1];
      Program.waitFor("the demo window", () -> {
         for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && f.getTitle().equals("Demo")) viewer[0] = (Viewer) ((MainWindow) f).con;
         // The Viewer is the con of the frame titled "Demo", and it must be showing before a test
         // paints or clicks it.
         return viewer[0] != null && viewer[0].isShowing();
      });
      return viewer[0];
   }

   /**
    * The number of separate bands of inked rows the viewer paints.
    */
   static int lines(Viewer viewer) {
      BufferedImage image = new BufferedImage(viewer.getWidth(), viewer.getHeight(), BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics g = image.getGraphics();
      g.setColor(java.awt.Color.white);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      viewer.paint(g);
      int bands = 0;
      boolean inked = false;
      for (int y = 0; y < image.getHeight(); y++) {
         boolean row = false;
         for (int x = 0; x < image.getWidth(); x++)
            row |= (image.getRGB(x, y) & 0xff) < 128;
         // A band starts where an inked row follows a blank one: inked rows 3 to 5 and 9 make two
         // bands.
         if (row && !inked) bands++;
         inked = row;
      }
      return bands;
   }

   @Test
   public void demoTypesetsWrappedTextAndClosingKeepsTheGridDrawing() throws Exception {
      Viewer viewer = demo();
      Program.onEdt(() -> {
         Frame window = (Frame) viewer.getParent();
         assertEquals(880, window.getWidth());
         assertEquals(200, window.getHeight());
         int wide = lines(viewer);
         assertTrue(wide >= 1);
         // Made narrow and tall, the viewer wraps its text into more bands.
         viewer.setSize(300, 600);
         assertTrue(lines(viewer) > wide);
         EditorTest.closeWindow(window);
         assertFalse(window.isDisplayable());
         // Closing the demo leaves the main frame up, and the Serif face after it shows the grid
         // still redraws.
         assertTrue(Program.applet.frame.isDisplayable());
      });
      Program.face("Serif");
      Program.onEdt(() -> assertTrue(Program.inked(Program.cell('A'))));
   }

   static void enter(TextField field, String text) {
      field.setText(text);
      for (ActionListener l : field.getActionListeners())
         l.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
   }

   @Test
   public void demoControlsSetTheFacePenAndOrigin() throws Exception {
      Viewer viewer = demo();
      Program.onEdt(() -> {
         OptionsPanel controls = viewer.controls;
         Program.choose(controls.getFaceChoice().getChoice(), "SansSerif");
         assertEquals("SansSerif", viewer.font.name);
         int[] upright = Program.program(viewer.font.getGlyphTable().get('l'));
         // Ticking italic keeps the face name; only choosing the face again builds a font whose
         // 'l' program differs.
         Program.check(controls.getItalicBox(), true);
         assertEquals("SansSerif", viewer.font.name);
         Program.choose(controls.getFaceChoice().getChoice(), "SansSerif");
         assertNotEquals(java.util.Arrays.toString(upright),
            java.util.Arrays.toString(Program.program(viewer.font.getGlyphTable().get('l'))));
         CharGlyph slanted = viewer.measurer.getGlyph('l', viewer.font, viewer.settings);
         Program.check(controls.getItalicBox(), false);
         Program.choose(controls.getFaceChoice().getChoice(), "SansSerif");
         // After italic is turned off and the face chosen again, the measurer hands back a
         // different 'l' than the slanted one.
         assertNotSame(slanted, viewer.measurer.getGlyph('l', viewer.font, viewer.settings));

         Program.choose(controls.getWeightChoice().getChoice(), "3");
         assertEquals(768, viewer.settings.getPen().getWidth());
         Program.choose(controls.shapeChoice.getChoice(), "Square");
         assertTrue(viewer.settings.getPen() instanceof DashLine);
         Program.check(controls.outlineBox, false);
         assertEquals(0, viewer.settings.getPen().getWidth());
         Program.check(controls.filledBox, false);
         assertFalse(viewer.settings.isShowFill());
         // With outline width 0 and fill off, the viewer paints no inked rows at all.
         assertEquals(0, lines(viewer));
         Program.check(controls.filledBox, true);

         int rows = viewer.measurer.getGlyph('H', viewer.font, viewer.settings).getHeight();
         enter(viewer.yField, "2048");
         assertEquals(2048, viewer.settings.getOriginY());
         // Setting origin y to 2048 makes 'H' about twice as tall, within 2 rows.
         assertEquals(2 * rows, viewer.measurer.getGlyph('H', viewer.font, viewer.settings).getHeight(), 2);
         int left = viewer.measurer.getGlyph('H', viewer.font, viewer.settings).getKerning().getLeftEdges()[0];
         enter(viewer.xField, "8192");
         assertEquals(8192, viewer.settings.getOriginX());
         int shift = viewer.settings.getViewport().toScaledX(8192);
         // Setting origin x to 8192 moves 'H''s first left edge by the viewport's scaled 8192,
         // within 1 pixel.
         assertEquals(left + shift,
            viewer.measurer.getGlyph('H', viewer.font, viewer.settings).getKerning().getLeftEdges()[0], 1);
         // Text that is not a number throws out of the listener, and the origin keeps its last
         // value.
         assertThrows(NumberFormatException.class, () -> enter(viewer.xField, "right"));
         assertEquals(8192, viewer.settings.getOriginX());
      });

      // A real click on the typeset text, then real keys.
      Robot robot = new Robot();
      Point[] corner = new Point[1];
      Program.onEdt(() -> corner[0] = viewer.getLocationOnScreen());
      String log = Program.log(() -> {
         robot.mouseMove(corner[0].x + 20, corner[0].y + 20);
         robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
         robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
         // The keys are typed only once the Viewer owns the focus, otherwise they would go to
         // another component.
         Program.waitFor("the Viewer to own the keys", viewer::isFocusOwner);
         for (int key : new int[] { KeyEvent.VK_A, KeyEvent.VK_B }) {
            robot.keyPress(key);
            robot.keyRelease(key);
         }
         robot.waitForIdle();
      });
      // The Viewer's key handling prints exactly two lines to Console, one per key.
      assertArrayEquals(new String[] { "Key:a", "Key:b" }, log.split("\\R"));
   }
}
