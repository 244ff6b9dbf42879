/*
 * Panel whose bind walks the renderer's edge list for the given settings and passes every vertex
 * to a new PointHandler, which records its position.
 */
import java.awt.Panel;

public class RenderPanel extends Panel {
   public GlyphPainter renderer;

   public RenderPanel(GlyphPainter renderer) {
      this.renderer = renderer;
   }

   public final void bind(PlotSettings settings) {
      renderer.getEdgeList(settings).forEachVertex(createHandler());
   }

   public final Handler createHandler() {
      return new PointHandler(this);
   }
}
