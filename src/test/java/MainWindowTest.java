/*
 * These tests drive the main window's quality, face, weight, pen, Fix and Resize controls on the
 * AWT event thread, through Program's helpers that call each control's listeners directly. They
 * then check the grid's cached glyph states, pen and viewport, and the bitmaps Program.cell
 * returns. Every test shares one running program, which the @Before method starts only once. So
 * each test restores what it changed in a finally block and waits for the grid to redraw fully
 * before the next test sees it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Graphics;

import org.junit.Before;
import org.junit.Test;

/**
 * The main window's controls, driven through MainPanel's own listeners.
 */
public class MainWindowTest {
   MainPanel panel;
   GlyphCanvas grid;

   @Before
   public void start() throws Exception {
      panel = Program.start().panel;
      grid = panel.getEditor();
   }

   /**
    * Draws the next count cells the way the repaint loop does.
    */
   void draw(int count) {
      // The offscreen image only supplies a Graphics for update; nothing reads its pixels, and the
      // test inspects the glyph states afterwards.
      Graphics g = grid.createImage(grid.getWidth(), grid.getHeight()).getGraphics();
      for (int i = 0; i < count; i++)
         grid.update(g);
   }

   @Test
   public void progressiveDrawsEachCellAtFactorOneThenAtTheQuality() throws Exception {
      QualityPanel quality = grid.controller;
      try {
         for (String item : new String[] { "1", "2", "3", "4" }) {
            Program.onEdt(() -> {
               Program.choose(quality.getQualityChoice().getView(), item);
               // For every quality, 96 updates leave 'A' at state 1 and 97 more bring it to the
               // chosen factor, so a progressive pass shows each cell coarse first and refines it
               // later.
               draw(96);
               assertEquals(1, grid.cached_glyphs['A'].getState());
               draw(97);
               int factor = Integer.parseInt(item);
               assertEquals(factor, grid.cached_glyphs['A'].getState());
               Viewport view = grid.fegc.getViewport();
               // Quality sets the viewport's scale: with quality "3", the viewport width is three
               // times its x range.
               assertEquals(factor, view.getWidth() / view.getXRange());
               assertTrue(Program.inked(Program.cell('A')));
            });
         }
         Program.onEdt(() -> {
            // With progressive off, the same 96 updates put 'A' straight at state 3, with no
            // state-1 pass.
            Program.check(quality.getProgressiveBox(), false);
            Program.choose(quality.getQualityChoice().getView(), "3");
            draw(96);
            assertEquals(3, grid.cached_glyphs['A'].getState());
         });
      } finally {
         // Progressive on and quality "2" are put back, and the grid is redrawn before any later
         // test runs.
         Program.onEdt(() -> {
            Program.check(quality.getProgressiveBox(), true);
            Program.choose(quality.getQualityChoice().getView(), "2");
         });
         Program.waitForGrid();
      }
   }

   /**
    * True when some light pixel of the glyph cannot be reached from its border through light
    * pixels.
    */
   static boolean hasHole(CharGlyph glyph) {
      // Flood fill that starts from every border pixel and spreads through light pixels (value 128
      // or more); a light pixel left unreached is walled in by ink, like the counter of an 'O'.
      ByteSlice s = glyph.getPixels();
      // The slice's offset is its width and its length its row count, the same reading
      // Program.inked uses.
      int w = s.getOffset(), h = s.getLength();
      boolean[] reached = new boolean[w * h];
      java.util.ArrayDeque<Integer> todo = new java.util.ArrayDeque<>();
      for (int i = 0; i < w * h; i++)
         if (i % w == 0 || i % w == w - 1 || i < w || i >= w * (h - 1)) todo.add(i);
      while (!todo.isEmpty()) {
         int i = todo.poll();
         // Neighbours are range-checked here, after polling, so the up and down steps can be
         // queued unchecked.
         if (i < 0 || i >= w * h || reached[i] || (s.getData()[i] & 0xff) < 128) continue;
         reached[i] = true;
         // Left and right are guarded before queueing because i-1 or i+1 would wrap onto the next
         // row: with w=4, i=4 is column 0, and 3 is the last pixel of the row above.
         if (i % w > 0) todo.add(i - 1);
         if (i % w < w - 1) todo.add(i + 1);
         todo.add(i - w);
         todo.add(i + w);
      }
      for (int i = 0; i < w * h; i++)
         if (!reached[i] && (s.getData()[i] & 0xff) >= 128) return true;
      return false;
   }

   @Test
   public void faceChoiceRebuildsTheGrid() throws Exception {
      try {
         // Each extra face must give holes in the counters of O, A, B, e, g, 0 and 8, ink in every
         // printable character from 33 to 126, and none in space.
         for (String face : FaceList.extraNames) {
            Program.face(face);
            Program.onEdt(() -> {
               assertEquals(face, grid.getCurrentFont().name);
               for (char c : "OABeg08".toCharArray())
                  assertTrue(face + " " + c, hasHole(Program.cell(c)));
               for (char c = 33; c < 127; c++)
                  assertTrue(face + " " + c, Program.inked(Program.cell(c)));
               assertFalse(Program.inked(Program.cell(' ')));
            });
         }
      } finally {
         Program.face("lucky");
      }
      Program.onEdt(() -> {
         assertEquals("lucky", grid.getCurrentFont().name);
         assertTrue(hasHole(Program.cell('O')));
      });
   }

   @Test
   public void weightPenOutlineAndFillRedrawTheGrid() throws Exception {
      OptionsPanel controls = panel.controls;
      Choice weight = controls.getWeightChoice().getChoice();
      Choice pen = controls.shapeChoice.getChoice();
      try {
         // With fill off and the starting weight, 'H' has no ink, so any ink seen later comes from
         // the pen outline.
         Program.onEdt(() -> Program.check(controls.filledBox, false));
         Program.waitForGrid();
         Program.onEdt(() -> assertFalse(Program.inked(Program.cell('H'))));
         Program.onEdt(() -> Program.choose(weight, "4"));
         Program.waitForGrid();
         Program.onEdt(() -> {
            // Weight "4" gives pen width 1024, and the demo test's "3" gives 768, so one step is
            // 256.
            assertEquals(1024, grid.fegc.getPen().getWidth());
            assertTrue(Program.inked(Program.cell('H')));
         });
         for (String shape : new String[] { "Square", "Uneven", "Round" }) {
            Program.onEdt(() -> Program.choose(pen, shape));
            Program.waitForGrid();
            Program.onEdt(() -> {
               // Each shape name must yield the pen class Drawing.createPen builds for that name,
               // and keep width 1024.
               assertEquals(Drawing.createPen(shape, 1024).getClass(), grid.fegc.getPen().getClass());
               assertEquals(1024, grid.fegc.getPen().getWidth());
               assertTrue(Program.inked(Program.cell('H')));
            });
         }
         // With outline off, the pen width drops to 0, and with fill already off, 'H' loses all
         // ink.
         Program.onEdt(() -> Program.check(controls.outlineBox, false));
         Program.waitForGrid();
         Program.onEdt(() -> {
            assertEquals(0, grid.fegc.getPen().getWidth());
            assertFalse(Program.inked(Program.cell('H')));
         });
      } finally {
         Program.onEdt(() -> {
            Program.choose(weight, "0");
            Program.check(controls.outlineBox, true);
            Program.check(controls.filledBox, true);
         });
         Program.waitForGrid();
      }
      Program.onEdt(() -> assertTrue(Program.inked(Program.cell('H'))));
   }

   @Test
   public void fixWritesTheGridFittedPositionsIntoEveryGlyph() throws Exception {
      try {
         Program.onEdt(() -> {
            PlotSettings editor = grid.glyph_data.getGlyphData();
            GlyphPainter h = grid.getCurrentFont().getGlyphTable().get('H');
            int[] before = Program.program(h);
            // Each fitted vertex knows the program index of its x coordinate, with y at the next
            // index, so expected is the program with the fitted positions written in.
            VertexList fitted = h.getEdgeList(editor);
            int[] expected = before.clone();
            for (int i = 0; i < fitted.size(); i++) {
               expected[fitted.get(i).getDataIndex()] = fitted.get(i).getXPos();
               expected[fitted.get(i).getDataIndex() + 1] = fitted.get(i).getYPos();
            }
            // Guards that fitting moves something, otherwise the comparison after Fix would pass
            // without proving anything.
            assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(expected));
            Program.press(panel.fixButton);
            assertArrayEquals(expected, Program.program(h));
            // Fix resets the cached 'H' to state 0, so it must be redrawn; waitForGrid then waits
            // for it.
            assertEquals(0, grid.cached_glyphs['H'].getState());
         });
         Program.waitForGrid();
      } finally {
         Program.face("lucky");
      }
   }

   @Test
   public void resizeFitsTheFontToItsBoxOnce() throws Exception {
      try {
         Program.face("Monospaced");
         Program.onEdt(() -> {
            GlyphFont font = grid.getCurrentFont();
            for (int i = 32; i < 128; i++)
               font.getGlyphTable().get(i).getRenderer().queueScale(0.5f, 0.25f);
            Program.press(panel.getResizeButton());
            PlotSettings box = PlotSettings.createDefault();
            GlyphTable table = font.getGlyphTable();
            assertEquals(0, table.getMinY(32, 128, box));
            // After Resize the font starts at y 0 and nearly reaches the box's right or top edge.
            assertTrue(table.getMaxX(32, 128, box) > 32700 || table.getMaxY(32, 128, box) > 65400);
            int[] once = Program.program(table.get('W'));
            // A second Resize leaves 'W' unchanged, so an already fitted font is not scaled again.
            Program.press(panel.getResizeButton());
            assertArrayEquals(once, Program.program(table.get('W')));
         });
         Program.waitForGrid();
         Program.onEdt(() -> assertTrue(hasHole(Program.cell('O'))));
      } finally {
         Program.face("lucky");
      }
   }
}
