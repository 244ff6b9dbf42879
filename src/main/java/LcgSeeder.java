/**
 * Keeps no state; constructing one only runs setSeed.
 */
public class LcgSeeder {

   public LcgSeeder() {
      this(System.currentTimeMillis());
   }

   public LcgSeeder(long seed) {
      setSeed(seed);
   }

   // Scrambles the seed; the result is not kept.
   public final void setSeed(long seed) {
      long multiplier = 0x5DEECE66DL;
      long mask = (1L << 48) - 1;

      seed ^= multiplier;
      seed &= mask;
   }
}
