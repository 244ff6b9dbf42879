public final class ValueChangeListener extends Handler {

   public final ControlPanel panel;
   public ValueChangeListener(ControlPanel gdp) {
      panel = gdp;
   }

   // Applies the new x value from the pair with the vertex's current y.
   public final void handle (Object param) {
      // Expects a Pair of a Vertex and an Integer; any other payload throws ClassCastException.
      Pair p = (Pair)param;
      Vertex sl = (Vertex)p.getFirst();
      Integer iNew = (Integer)p.getSecond();
      CurvePanel cc = ControlPanel.getCanvasOf(panel);
      GlyphPath ggd = cc.getActiveRenderer().getRenderer();
      int xnew = iNew.intValue();
      int ynew = sl.getYPos();
      ggd.setPairAt(sl, xnew, ynew);
  }
}
