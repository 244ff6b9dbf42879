/**
 * Both fields are public and not final.
 */
public class PointHandle {

   // Pairs a cell's gray bytes with the row its top lies on.

   public ByteSlice pixels;

   public int top;

   public PointHandle(ByteSlice pixels,
                      int top) {
      this.pixels = pixels;
      this.top = top;
   }

   public final ByteSlice getPixels() { return pixels; }
   public final int getTop() { return top; }
}
