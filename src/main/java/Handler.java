/**
 * Base handler that by default casts the data to a Contour and invalidates it.
 */
public class Handler {
   public Handler() {
   }

   public void handle(Object data){
      ((Contour)data).invalidate();
   }

   public Handler(int i) {
      this();
   }
}
