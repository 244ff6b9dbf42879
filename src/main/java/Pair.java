/**
 * Mutable holder of two untyped objects, which are public fields and are also returned by getFirst
 * and getSecond.
 */
public class Pair {
   public Object first;
   public Object second;

   public Pair(Object first,Object second) {
      this.first = first;
      this.second = second;
   }

   public final Object getSecond() {
      return second;
   }

   public final Object getFirst() {
      return first;
   }
}
