/**
 * Finds, for each pixel row of a glyph, the column of its leftmost and rightmost dark pixel, and
 * builds each edge array once on first request before passing it through Drawing's adjust step.
 * measureGap aligns two neighbouring glyphs by their tops and compares the right edges of the left
 * glyph with the left edges of the right glyph over the rows they share.
 */
public class GlyphEdges {
    public CharGlyph glyph;
  public int[] leftEdges = null;
  public int[] rightEdges = null;

  public GlyphEdges(CharGlyph glyph) {
    this.glyph = glyph;
  }

  // lazy
  public final int[] getLeftEdges() {
    if (this.leftEdges == null) {
      ByteSlice slice = glyph.getPixels();
      int height = glyph.getHeight();
      this.leftEdges = new int[height];
      int idx = height;

      // Rows are filled from last to first; a row with no dark pixel gets the last column the scan
      // reached, here width - 1.
      while (--idx >= 0) {
          this.leftEdges[idx] = findLeftEdge(slice, idx);
      }
      this.leftEdges = Drawing.adjustLeftEdges(glyph, this.leftEdges);
    }
    return this.leftEdges;
  }

  // lazy
  public final int[] getRightEdges() {
    if (this.rightEdges == null) {
      ByteSlice slice = glyph.getPixels();
      int height = glyph.getHeight();
      this.rightEdges = new int[height];
      int idx = height;
      while (--idx >= 0) {
        this.rightEdges[idx] = findRightEdge(slice, idx);
      }
      this.rightEdges = Drawing.adjustRightEdges(glyph, this.rightEdges);
    }
    return this.rightEdges;
  }

  public static int measureGap(CharGlyph left, CharGlyph right) {
    int[] a = left.getKerning().getRightEdges();
    int[] b = right.getKerning().getLeftEdges();

    int aOffset = left.getTop();
    int bOffset = right.getTop();
    int aEnd = aOffset + left.getHeight();
    int bEnd = bOffset + right.getHeight();
    Span aSpan = new Span(aOffset, aEnd);
    Span bSpan = new Span(bOffset, bEnd);

    int min = 1;

    if (aSpan.overlaps(bSpan)) {
      Span common = aSpan.intersect(bSpan);
      int idx = common.getStart();
      int limit = common.getEnd();

      // Span ends are exclusive, so rows end - 1 down to start are visited; subtracting each
      // glyph's top turns a shared row into that glyph's own row index.
      while(--limit >= idx) {
        // Example: the left glyph's right edge is column 7 and the right glyph's left edge is 2,
        // so distance is 5. The largest distance wins, never below 1, and it stays 1 when the
        // spans do not overlap.
        int distance = a[limit - aOffset] - b[limit - bOffset];
        if (distance > min) {
          min = distance;
        }
      }
    }
    return min;
  }

  // Walks along a row from pos in steps of delta until a dark pixel is found
  private final int scanRow(ByteSlice slice, int rowIndex, int pos, int delta) {
    byte[] fontData = slice.getData();
    int maxPos = glyph.getWidth();
    // Example: width 8, row 2, pos 0 gives index 16.
    int index = rowIndex * maxPos + pos;
    for (;;) {
      // Pixels are unsigned bytes stored row after row, glyph.getWidth() per row; a value below
      // 128 counts as dark.
      int value = 0xff & fontData[index];
      if (value < 128) {
        return pos;
      }
      pos += delta;
      index += delta;
      if (pos < 0 || pos >= maxPos) {
        return pos - delta;
      }
    }
  }

  private final int findRightEdge(ByteSlice slice, int index) {
    return scanRow(slice, index, glyph.getWidth() - 1, -1);
  }

  private final int findLeftEdge(ByteSlice slice, int index) {
    return scanRow(slice, index, 0, 1);
  }

}
