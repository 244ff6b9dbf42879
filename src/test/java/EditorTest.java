/*
 * Tests of the glyph editor window, driven by calling the registered AWT listeners directly rather
 * than posting events. Before each test the program is started, the grid's cell for 'A' is clicked
 * and the test waits until that editor's canvas holds a settled image; the grid, editor and canvas
 * fields hold this state and some tests reassign them. The helpers mouse, at, vertices, path and
 * render map model points to panel pixels, send presses, drags and releases, and capture frames.
 * After each test every editor window is closed and the shared pen, edit state and face are reset.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The editor window, opened from the grid and driven through ControlPanel's and CurvePanel's own
 * listeners.
 */
public class EditorTest {
   GlyphCanvas grid;
   ControlPanel editor;
   CurvePanel canvas;

   @Before
   public void open() throws Exception {
      grid = Program.start().panel.getEditor();
      editor = open('A');
      canvas = editor.getCanvas();
   }

   /**
    * Closes the editors and brings back the font and the shared editor settings.
    */
   @After
   public void close() throws Exception {
      // Matches by title prefix, so editors opened by a test for other characters ('B', '~') are
      // closed as well as the one for 'A'.
      Program.onEdt(() -> {
         for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && f.getTitle().startsWith("Edit character")) closeWindow(f);
         // 3 << 8 is 768, the pen width the tests start from.
         PlotSettings.DEFAULT_PEN.setWidth(3 << 8);
         grid.setEditState(new ViewSettings(), 360, 780, true);
      });
      Program.face("lucky");
   }

   static void closeWindow(Frame f) {
      // Each listener gets a made-up WINDOW_CLOSING event and runs at once within the caller,
      // without going through the event queue.
      for (WindowListener l : f.getWindowListeners())
         l.windowClosing(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
   }

   /**
    * Clicks the character's cell in the grid and waits for its editor to be drawn.
    */
   static ControlPanel open(char c) throws Exception {
      GlyphCanvas grid = Program.grid();
      Program.onEdt(() -> {
         // Finds the centre of the character's cell in a grid of 16 columns and 6 rows that starts
         // at code 32; for 'A' (65), 65 % 16 = 1 gives x = 3 * width / 32, and 65 / 16 - 2 = 2
         // gives y = 5 * height / 12.
         int x = (c % 16 * 2 + 1) * grid.getCanvasWidth() / 32;
         int y = ((c / 16 - 2) * 2 + 1) * grid.getCanvasHeight() / 12;
         for (MouseListener l : grid.getMouseListeners()) {
            // A press and a release at the same point, with click count 1, go to every mouse
            // listener of the grid.
            l.mousePressed(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
            l.mouseReleased(new MouseEvent(grid, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
         }
      });
      // A one-element array lets the polling lambda hand its find back to this method.
      ControlPanel[] found = new ControlPanel[1];
      Program.waitFor("the editor of " + c, () -> {
         for (Frame f : Frame.getFrames())
            if (f.isDisplayable() && f.getTitle().equals("Edit character - " + c))
               found[0] = (ControlPanel) ((MainFrame) f).content;
         // Keeps polling until the frame exists and its canvas has an image that is no longer
         // dirty, so every test starts from a finished frame.
         return found[0] != null && found[0].getCanvas().hasImage && !found[0].getCanvas().dirty;
      });
      return found[0];
   }

   void mouse(int id, Point p) {
      // The event has time and modifiers 0, click count 1, and is not a popup trigger.
      MouseEvent e = new MouseEvent(canvas, id, 0, 0, p.x, p.y, 1, false);
      // A drag goes only to the motion listeners. A press or release goes only to the mouse
      // listeners. Any other id reaches no listener.
      if (id == MouseEvent.MOUSE_DRAGGED)
         for (MouseMotionListener l : canvas.getMouseMotionListeners()) l.mouseDragged(e);
      for (MouseListener l : canvas.getMouseListeners())
         if (id == MouseEvent.MOUSE_PRESSED) l.mousePressed(e);
         else if (id == MouseEvent.MOUSE_RELEASED) l.mouseReleased(e);
   }

   /**
    * Where a model point lies on the panel.
    */
   Point at(int x, int y) {
      Viewport v = canvas.getGlyphData().getViewport();
      // The viewport maps model units to pixels, then the canvas offset moves them onto the panel;
      // containsPoint further down takes the offset away again.
      return new Point(v.toScaledX(x) + canvas.getOffsetX(), v.toScaledY(y) + canvas.getOffsetY());
   }

   VertexList vertices() {
      return canvas.getRenderer().getEdgeList(canvas.getGlyphData());
   }

   GlyphPath path() {
      return canvas.getRenderer().getRenderer();
   }

   /**
    * The frame the panel draws next, over its white background.
    */
   int[] render() {
      BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
      image.getGraphics().fillRect(0, 0, image.getWidth(), image.getHeight());
      // Calls update rather than paint, as the event thread would. For an RGB image getRGB returns
      // the pixels row by row with alpha always 0xff, which is why the checks mask it off.
      canvas.update(image.getGraphics());
      return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
   }

   @Test
   public void clickingACellOpensItsEditorAndClosingDisposesOnlyIt() throws Exception {
      Program.onEdt(() -> {
         assertEquals("Edit character - A", editor.getFrame().getTitle());
         assertEquals('A', canvas.getGlyph());
         // assertSame shows the editor works on the painter stored in the font's table itself, so
         // edits reach the grid.
         assertSame(grid.getCurrentFont().getGlyphTable().get('A'), canvas.getRenderer());
         closeWindow(editor.getFrame());
         assertFalse(editor.getFrame().isDisplayable());
         // Only the editor's frame is disposed; the main frame is still displayable.
         assertTrue(Program.applet.frame.isDisplayable());
      });
   }

   @Test
   public void eachViewBoxChangesThePicture() throws Exception {
      Program.onEdt(() -> {
         // Each box is flipped and then flipped back, so every box is compared against the same
         // starting picture.
         for (Checkbox box : new Checkbox[] { editor.getFillBox(), editor.getHintBox(), editor.getPointsBox(),
               editor.getEdgesBox(), editor.getGridBox(), editor.getBorderBox() }) {
            int[] before = render();
            Program.check(box, !box.getState());
            int[] after = render();
            Program.check(box, !box.getState());
            assertFalse(box.getLabel(), Arrays.equals(before, after));
         }
         ScaledViewport style = canvas.getGlyphData().getStyle();
         // While the aspect box is on, the drawn height is twice the width; with it off, the
         // drawing fills the canvas.
         assertEquals(2 * style.getWidth(), style.getHeight());
         Program.check(editor.getAspectBox(), false);
         render();
         assertEquals(canvas.getWidth(), style.getWidth());
         assertEquals(canvas.getHeight(), style.getHeight());
         Program.check(editor.getAspectBox(), true);
         render();
         assertEquals(2 * style.getWidth(), style.getHeight());
         // The first frame after a change is drawn at double size and box-filtered, which leaves
         // half-gray pixels at the glyph's slanted edges; the next frame is drawn at size.
         // Toggling the aspect box redrew from scratch; that first frame is drawn whole too, with
         // as much black as the next.
         canvas.markDirty();
         int[] first = render(), next = render();
         // A pixel of 0x7f7f7f is half-gray, the trace of the box filter.
         assertTrue(Arrays.stream(first).anyMatch(p -> (p & 0xffffff) == 0x7f7f7f));
         assertFalse(Arrays.stream(next).anyMatch(p -> (p & 0xffffff) == 0x7f7f7f));
         // A pixel counts as black when every channel is below 128; both frames must agree to
         // within a tenth of that count.
         long black = Arrays.stream(next).filter(p -> (p & 0x808080) == 0).count();
         assertEquals(black, Arrays.stream(first).filter(p -> (p & 0x808080) == 0).count(), black / 10);

         // A width-only resize keeps the drawn size; the glyph stays centred, and comes back the same.
         canvas.setSize(canvas.getWidth() + 100, canvas.getHeight());
         render();
         // The spare width is split evenly: a canvas of 500 with a drawn width of 300 gives an
         // offset of 100.
         assertEquals((canvas.getWidth() - style.getWidth()) >> 1, canvas.getOffsetX());
         canvas.setSize(canvas.getWidth() - 100, canvas.getHeight());
         // Shrinking back yields a frame equal, pixel for pixel, to the one before the resize.
         assertArrayEquals(next, render());
      });
   }

   @Test
   public void pressSelectsAPointAndDragMovesItThenTheCellIsRedrawn() throws Exception {
      CharGlyph[] cell = new CharGlyph[1];
      Program.onEdt(() -> {
         cell[0] = Program.cell('A');
         Vertex v = vertices().get(0);
         int dataIndex = v.getDataIndex(), x = path().getValue(dataIndex), y = path().getValue(dataIndex + 1);
         Point p = at(v.getXPos(), v.getYPos());
         mouse(MouseEvent.MOUSE_PRESSED, p);
         PointSelection selection = canvas.getSelection();
         // A press right on a vertex selects exactly that one, and the X and Y fields show its
         // coordinates as decimal text.
         assertEquals(1, selection.countSelected());
         Vertex picked = vertices().get(selection.lastSelected());
         assertEquals("" + picked.getXPos(), editor.getXField().getText());
         assertEquals("" + picked.getYPos(), editor.getYField().getText());
         // Zoomed in so far that a pixel spans under four model units, the selected point still gets its rings.
         Thread zoomed = new Thread(() -> canvas.getRenderer().paint(
               new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).getGraphics(),
               new ViewSettings(true, true, true, true, false, true, true, new SolidLine(0),
                     new ScaledViewport(20000, 40000, 12, 20, 0, 0)), selection));
         // The paint runs on a daemon thread joined for at most 30 seconds, so a paint that never
         // ends fails the test without keeping the JVM alive.
         zoomed.setDaemon(true);
         zoomed.start();
         zoomed.join(30000);
         assertFalse(zoomed.isAlive());
         dataIndex = picked.getDataIndex();
         x = path().getValue(dataIndex);
         y = path().getValue(dataIndex + 1);
         Viewport view = canvas.getGlyphData().getViewport();
         mouse(MouseEvent.MOUSE_DRAGGED, new Point(p.x + 20, p.y + 30));
         mouse(MouseEvent.MOUSE_RELEASED, new Point(p.x + 20, p.y + 30));
         // A drag of 20 by 30 pixels moves the stored program values by those pixels converted
         // back to model units.
         assertEquals(x + view.fromScaledX(20), path().getValue(dataIndex));
         assertEquals(y + view.fromScaledY(30), path().getValue(dataIndex + 1));
         assertEquals(0, grid.cached_glyphs['A'].getState());
      });
      // Waits outside the event-thread block, then compares the grid cell with the one captured
      // before the drag.
      Program.waitForGrid();
      Program.onEdt(() -> assertFalse(Arrays.equals(cell[0].getPixels().getData(), Program.cell('A').getPixels().getData())));
   }

   @Test
   public void pressSelectsAContourAHintLineOrARectangle() throws Exception {
      Program.onEdt(() -> {
         PointSelection selection = canvas.getSelection();
         PathList contours = canvas.getRenderer().getGlyphList(canvas.getGlyphData());
         Viewport view = canvas.getGlyphData().getViewport();
         // inside the outline, away from every point
         Point inside = null;
         // Scans in steps of 256 model units for the first point inside contour 0 that lies more
         // than 2000 units, on at least one axis, from each vertex.
         for (int x = 0; x < 32768 && inside == null; x += 256)
            for (int y = 0; y < 65536 && inside == null; y += 256) {
               Point p = at(x, y);
               // containsPoint expects pixels relative to the canvas, so the panel offset is
               // removed first.
               boolean clear = contours.getPath(0).containsPoint(new Point(p.x - canvas.getOffsetX(), p.y - canvas.getOffsetY()), view);
               for (int i = 0; i < vertices().size() && clear; i++)
                  clear = Math.abs(vertices().get(i).getXPos() - x) > 2000 || Math.abs(vertices().get(i).getYPos() - y) > 2000;
               if (clear) inside = p;
            }
         mouse(MouseEvent.MOUSE_PRESSED, inside);
         mouse(MouseEvent.MOUSE_RELEASED, inside);
         // A click inside a contour selects it as a secondary selection and selects no points.
         assertTrue(selection.isSecondarySelected(0));
         assertEquals(0, selection.countSelected());

         int line = canvas.getRenderer().getHints().getHorizontalCrossings().get(0).getPosition();
         // A click at x 32700 on the first horizontal hint line selects the points lying within 1
         // unit of that line's y.
         mouse(MouseEvent.MOUSE_PRESSED, at(32700, line));
         mouse(MouseEvent.MOUSE_RELEASED, at(32700, line));
         assertTrue(selection.countSelected() > 0);
         for (int i = 0; i < vertices().size(); i++)
            if (selection.isSelected(i)) assertTrue(Math.abs(vertices().get(i).getYPos() - line) <= 1);

         // A rectangle dragged from (32000, 64000) to (0, 0) selects every vertex.
         mouse(MouseEvent.MOUSE_PRESSED, at(32000, 64000));
         mouse(MouseEvent.MOUSE_DRAGGED, at(0, 0));
         mouse(MouseEvent.MOUSE_RELEASED, at(0, 0));
         assertEquals(vertices().size(), selection.countSelected());
      });
   }

   void selectAt(int index) {
      canvas.getSelection().deselectAll();
      // The selection is sized to the current vertex count before the index is selected.
      canvas.getSelection().resizeSelection(vertices().size());
      canvas.getSelection().select(index);
   }

   @Test
   public void setMovesTheSelectedPointsAndTheArrowsCopyTheFields() throws Exception {
      Program.onEdt(() -> {
         selectAt(2);
         int dataIndex = vertices().get(2).getDataIndex();
         editor.getXField().setText("12345");
         // Set writes the parsed field into the program value at the point's data index; Y writes
         // the next value.
         Program.press(editor.setXButton);
         assertEquals(12345, path().getValue(dataIndex));
         editor.getYField().setText("23456");
         Program.press(editor.setYButton);
         assertEquals(23456, path().getValue(dataIndex + 1));
         int x = path().getValue(dataIndex);
         editor.getXField().setText("abc");
         // Text that is not a number throws, and the stored value stays as it was.
         assertThrows(NumberFormatException.class, () -> Program.press(editor.setXButton));
         assertEquals(x, path().getValue(dataIndex));

         editor.xReadout.setText("77");
         // The up buttons copy the readout into the field and the down buttons copy the field into
         // the readout, as raw text.
         Program.press(editor.upXButton);
         assertEquals("77", editor.getXField().getText());
         editor.getXField().setText("88");
         Program.press(editor.downXButton);
         assertEquals("88", editor.xReadout.getText());
         editor.yReadout.setText("66");
         Program.press(editor.upYButton);
         assertEquals("66", editor.getYField().getText());
         editor.getYField().setText("55");
         Program.press(editor.downYButton);
         assertEquals("55", editor.yReadout.getText());
      });
   }

   /**
    * Index of the first vertex whose instruction has the opcode.
    */
   int vertexOf(int opcode) {
      for (int i = 0; i < vertices().size(); i++)
         if (path().getValue(path().findPoint(vertices().get(i))) == opcode) return i;
      throw new AssertionError("no instruction " + opcode);
   }

   @Test
   public void delStepsEachSelectedPointsInstructionDown() throws Exception {
      GlyphPainter cubic = new GlyphPainter(grid.getCurrentFont(), '~');
      // The program opens a contour (9), has a 5 with three points, a 3 with one point, another 3,
      // then close (8) and end (6): 16 values in all.
      for (int value : new int[] { 9, 5, 4000, 30000, 8000, 10000, 20000, 10000, 3, 24000, 40000, 3, 4000, 40000, 8, 6 })
         cubic.getRenderer().writeInt(value);
      // The painter goes into the font before the editor for '~' is opened, so that editor loads
      // it.
      Program.onEdt(() -> grid.getCurrentFont().getGlyphTable().put(cubic, '~'));
      editor = open('~');
      canvas = editor.getCanvas();
      Program.onEdt(() -> {
         // Each Del lowers the opcode by one and drops one point: 5 becomes 4 (16 to 14 values),
         // then 4 becomes 3 (14 to 12), then a 3 loses its instruction entirely (12 to 9), with
         // the next value moving into its place.
         for (int opcode = 5; opcode >= 3; opcode--) {
            int[] before = Program.program(canvas.getRenderer());
            int vertex = vertexOf(opcode), index = path().findPoint(vertices().get(vertex));
            selectAt(vertex);
            Program.press(editor.deleteButton);
            int[] after = Program.program(canvas.getRenderer());
            if (opcode > 3) {
               assertEquals(opcode - 1, after[index]);
               assertEquals(before.length - 2, after.length);
            } else {
               assertEquals(before.length - 3, after.length);
               assertEquals(before[index + 3], after[index]);
            }
            assertEquals(0, canvas.getSelection().countSelected());
         }
      });
   }

   @Test
   public void widthPanelSetsThePen() throws Exception {
      Program.onEdt(() -> {
         WidthPanel width = editor.widthPanel;
         Program.check(width.getOutlineBox(), false);
         // With Outline off the pen width is 0; turning it on gives 800.
         assertEquals(0, canvas.getGlyphData().getPen().getWidth());
         Program.check(width.getOutlineBox(), true);
         assertEquals(800, canvas.getGlyphData().getPen().getWidth());
         WidthPanel.widthField.setText("300");
         Program.press(width.getSetButton());
         assertEquals(300, canvas.getGlyphData().getPen().getWidth());
         // Choosing Uneven swaps in a DotLine, as Drawing.createPen maps it, and keeps the width
         // of 300.
         Program.choose(width.penChooser.getChoice(), "Uneven");
         assertTrue(canvas.getGlyphData().getPen() instanceof DotLine);
         assertEquals(300, canvas.getGlyphData().getPen().getWidth());
      });
   }

   @Test
   public void gridRangeSetsThePixelGridTheGlyphIsFittedTo() throws Exception {
      Program.onEdt(() -> {
         int[] before = Program.program(canvas.getRenderer());
         ViewSettings view = canvas.getGlyphData();
         int w = view.getStyle().getWidth();
         VertexList fitted = vertices();
         int[] positions = new int[fitted.size()];
         for (int i = 0; i < positions.length; i++) positions[i] = fitted.get(i).getXPos();
         // The range fields are static on CoordinatePanel, so they are reached through the class.
         CoordinatePanel.xField.setText("24");
         CoordinatePanel.yField.setText("40");
         Program.press(editor.coordinatePanel.getSetButton());
         assertEquals(24, view.getViewport().getXRange());
         assertEquals(40, view.getViewport().getYRange());
         render();
         assertEquals(w, view.getStyle().getWidth());
         fitted = vertices();
         int[] now = new int[fitted.size()];
         for (int i = 0; i < now.length; i++) now[i] = fitted.get(i).getXPos();
         // The fitted vertex positions change while the program stays equal, so the grid range
         // affects only the fitting.
         assertNotEquals(Arrays.toString(positions), Arrays.toString(now));
         assertArrayEquals(before, Program.program(canvas.getRenderer()));
         // The fitting's metrics, as y positions: the top of 'H' lies above the top of 'o', and that above its bottom.
         Triple metrics = grid.getCurrentFont().getMetrics();
         assertTrue(metrics.getThird() < metrics.getFirst() && metrics.getFirst() < metrics.getSecond());
      });
   }

   @Test
   public void makeOptionsDefaultCarriesViewSizeAndAspectToTheNextEditor() throws Exception {
      Program.onEdt(() -> {
         Program.check(editor.getPointsBox(), false);
         Program.check(editor.getAspectBox(), false);
         // The frame size and the two boxes, with Make default pressed, must carry over to the
         // next editor, opened for 'B'.
         editor.getFrame().setSize(400, 700);
         Program.press(editor.defaultsButton);
      });
      ControlPanel next = open('B');
      Program.onEdt(() -> {
         assertEquals(400, next.getFrame().getWidth());
         assertEquals(700, next.getFrame().getHeight());
         assertFalse(next.getPointsBox().getState());
         assertFalse(next.getAspectBox().getState());
         assertFalse(next.getCanvas().isKeepAspect());
      });
   }

   @Test
   public void keysDSBAAreLogged() throws Exception {
      String log = Program.log(() -> Program.onEdt(() -> {
         // 'x' is typed as well, but only four lines are expected, so it must log nothing.
         for (char c : "dsbax".toCharArray())
            for (KeyListener l : canvas.getKeyListeners())
               l.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
      }));
      // The log is split at any line break.
      assertArrayEquals(new String[] { "Delete point", "Make sraight line", "Make bezier", "Add point" },
         log.split("\\R"));
   }
}
