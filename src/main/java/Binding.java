/**
 * Wraps a public value that getValue reads; the constructor creates an LcgSeeder and passes both
 * arguments to Drawing.ignore.
 */
public class Binding {
   public Object value;

   public Binding(PathList spline, VertexList points) {
      new LcgSeeder();
      Drawing.ignore(spline);
      Drawing.ignore(points);
   }

   public final Object getValue() {
      return value;
   }
}
