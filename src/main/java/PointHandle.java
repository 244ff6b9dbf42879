/**
 * Both fields are public and not final.
 */
public class PointHandle {

   // Pairs a ByteSlice with an index inside it.

   public ByteSlice point;

   public int index;

   public PointHandle(ByteSlice point,
                      int index) {
      this.point = point;
      this.index = index;
   }

   public final ByteSlice getPoint() { return point; }
   public final int getIndex() { return index; }
}
