/**
 * Integer range whose overlap test and intersection treat both endpoints as inclusive.
 */
public class Span {
   public int start;
   public int end;

   public Span(int start,int end) {
      this.start = start;
      this.end = end;
   }

   public final int getStart() {
      return start;
   }

   public final int getEnd() {
      return end;
   }

   /**
    * Spans that touch count as overlapping: [1,3] and [3,5] overlap.
    */
   public final boolean overlaps(Span span) {
      if(end<span.start) return false;
      if(start>span.end) return false;
      return true;
   }

   /**
    * Returns null when the spans are disjoint; otherwise it takes the larger start and smaller
    * end, so [1,5] and [3,8] give [3,5].
    */
   public final Span intersect(Span span) {
      if(!overlaps(span)) return null;
      int _start = (start < span.start) ? span.start : start;
      int _end = (end > span.end) ? span.end : end;
      return new Span(_start, _end);
   }
}
