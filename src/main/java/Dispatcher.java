/**
 * Point edit that hands each contour it is applied to to the owner's computeCrossings, and ignores
 * the data argument.
 */
public final class Dispatcher extends PointEdit {
   public final LineTracer owner;  // the owner object
  
   public Dispatcher(LineTracer owner) {
      this.owner=owner;
   }
   
   public final void applyPoint(Contour closure,Object data) {
      Drawing.ignore(data);
      owner.computeCrossings(closure);
   }
}
