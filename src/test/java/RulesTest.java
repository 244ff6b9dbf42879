/*
 * These unit tests check four rules by building their inputs directly: the save format's encoding
 * of a glyph program and its reading back, the sorting and pruning of hint crossings, how a bitmap
 * is averaged into cell pixels, and how kerning gaps come from glyph edges. None of them needs the
 * main window.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the jobs rest on: the save format's coordinate bytes, the order of hint crossings,
 * the cell bitmaps and the kerning read from them.
 */
public class RulesTest {

   @Test
   public void theSaveFormatEscapesTheHalfwayDeltaAndWrapsNegativeOnes() {
      GlyphPainter glyph = new GlyphPainter(new GlyphFont("rules", 32, 128), 33);
      for (int value : new int[] { 9, 3, 0x8000, 0x1234, 3, 0x7f00, 0x0000, 8, 6 })
         glyph.getRenderer().writeInt(value);
      // saveBuffer is static and shared, so it is emptied before replay writes into it.
      Drawing.saveBuffer.reset();
      glyph.getRenderer().replay();
      byte[] bytes = Drawing.saveBuffer.toByteArray();
      // 0x8000 is a delta byte of 0x80, followed by 0; 0x7f00 is 0xff, a step back of 0x100.
      assertArrayEquals(new byte[] { 9, 3, (byte) 0x80, 0, 0x12, 3, (byte) 0xff, (byte) 0xee, 8, 6 }, bytes);
      // FontLoader.cursor is a static read position; it must be back at 0 so that readGlyph starts
      // at the first byte.
      FontLoader.cursor = 0;
      // Coordinates come back with only their high byte, so 0x1234 returns as 0x1200 while opcodes
      // stay whole.
      assertArrayEquals(new int[] { 9, 3, 0x8000, 0x1200, 3, 0x7f00, 0x0000, 8, 6 },
         Program.program(FontLoader.readGlyph(glyph.getFont(), bytes)));
   }

   static Crossing at(int position, int type, int distance) {
      // Only the position and type change; the vertex's x carries the position that getPosition
      // reports.
      return new Crossing(90, type, false, distance, new Vertex(position, 0));
   }

   @Test
   public void crossingsSortByPositionAndKeepThePrimaryWithTheLongestRun() {
      CrossingList list = new CrossingList();
      Crossing longest = at(3, 1, 900);
      list.add(at(5, 2, 10));
      list.add(at(3, 2, 50));
      list.add(at(3, 1, 100));
      list.add(longest);
      list.add(at(5, 1, 20));
      // Five crossings at two positions come down to two: at 3 the one with run 900 stays, and at
      // 5 a primary one stays.
      list.sort();
      list.removeDuplicates();
      assertEquals(2, list.size());
      assertEquals(longest, list.get(0));
      assertEquals(5, list.get(1).getPosition());
      assertTrue(list.get(1).isPrimary());
   }

   static Bitmap bitmap(String... rows) {
      int[] pixels = new int[rows.length * rows[0].length()];
      for (int y = 0; y < rows.length; y++)
         for (int x = 0; x < rows[0].length(); x++)
            pixels[y * rows[0].length() + x] = rows[y].charAt(x) == '#' ? 0xff000000 : 0xffffffff;
      return new Bitmap(pixels, rows[0].length(), rows.length);
   }

   @Test
   public void cellsAverageEachBlockAndCropBlankRows() {
      // 2x2 blocks turn 4x8 pixels into 2x4 cells. Only cell row 2 (pixel rows 4 and 5) has ink,
      // so top is 2 and one row is left. "#." over "##" has one white pixel in four, giving
      // 0xff/4; "..", ".#" has three, giving 3*0xff/4.
      PointHandle cell = Drawing.locateHandle(bitmap(
         "....", "....", "....", "....", "#...", "##.#", "....", "...."), 2, 2);
      assertEquals(2, cell.getTop());
      assertEquals(2, cell.getPixels().getOffset());
      assertEquals(1, cell.getPixels().getLength());
      assertEquals(0xff / 4, cell.getPixels().getData()[0] & 0xff);
      assertEquals(3 * 0xff / 4, cell.getPixels().getData()[1] & 0xff);
      PointHandle blank = Drawing.locateHandle(bitmap("....", "...."), 2, 2);
      // An all-white bitmap crops to zero rows.
      assertEquals(0, blank.getPixels().getLength());
   }

   static CharGlyph glyph(int top, String... rows) {
      ByteSlice slice = Drawing.toByteSlice(bitmap(rows));
      return new CharGlyph(slice, top);
   }

   @Test
   public void kerningKeepsInkApartOnSharedRowsWidenedByNeighbours() {
      CharGlyph left = glyph(0, "#...", "###.", "#...");
      CharGlyph right = glyph(1, "...#", "#..#");
      // Row 1 of the left glyph reaches column 2; the right glyph's rows start at 1 and 2.
      assertArrayEquals(new int[] { 2, 2, 2 }, left.getKerning().getRightEdges());
      assertArrayEquals(new int[] { 0, 0 }, right.getKerning().getLeftEdges());
      // The right glyph shares rows 1 and 2 with the left one and gets gap 2; a glyph at top 5
      // shares no rows and gets gap 1.
      assertEquals(2, GlyphEdges.measureGap(left, right));
      assertEquals(1, GlyphEdges.measureGap(left, glyph(5, "#...")));
   }
}
