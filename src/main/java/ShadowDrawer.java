/**
 * Adds hint lines to a glyph painter, only for plot settings that show hints; the two static flags
 * turn the cross and slider guides on or off.
 */
public class ShadowDrawer {

   /**
    * Both flags are static, so changing one affects every later makeShadow call.
    */
   static public boolean useCrossGuides = true;
   static public boolean useSliderGuides = true;

   /**
    * Does nothing unless the plot settings show hints. Otherwise it shifts the font metrics by the
    * pen offset, snaps them to the viewport and records them in a HintList. It then sets the
    * ribbon offset and draws the cross guides from vertical crossings before the slider guides
    * from horizontal ones.
    */
   static public void makeShadow(GlyphPainter ggd, PlotSettings psd) {
      if (psd.isShowHints()) {
         LineTracer vg = ggd.getHints();

         int yo = 0;
         // All three metrics move by minus the top edge only when the pen has a positive outer
         // width; e.g. top edge 20 and a second metric of 700 give baseline 680.
         if (psd.getPen().getOuterWidth() > 0) {
            yo = -psd.getTopEdge();
         }
         Triple tri = ggd.getFont().getMetrics();
         int baseline = tri.getSecond() + yo;
         int xHeight = tri.getFirst() + yo;
         int capHeight = tri.getThird() + yo;

         Viewport vp = psd.getViewport();
         // The baseline is snapped twice, toward the top edge and toward the bottom edge, and the
         // cap height toward the bottom edge. y0 and y1 feed both the hint list and the ribbon
         // offset.
         int y0 = vp.snapY(baseline, psd.getTopEdge());
         int y1 = vp.snapY(baseline, psd.getBottomEdge());
         int y2 = vp.snapY(capHeight, psd.getBottomEdge());

         // Hints are added in a fixed order because drawSliderGuides reads its value from position
         // 3; the first and last entries hold 0 and 65535.
         HintList al = new HintList();
         al.addHint(new Hint(0, 0, true));
         al.addHint(new Hint(capHeight, y2, true));
         al.addHint(new Hint(xHeight, y1, true));
         al.addHint(new Hint(y1, y0, false));
         al.addHint(new Hint(65535, 65535, false));

         int rx = -psd.getRightEdge();
         // The vertical offset is the snapped baseline minus the baseline, plus the pen shift; e.g.
         // y0 690, baseline 680 and yo -20 give -10.
         int ry = y0 - baseline + yo;
         ggd.setRibbonEx(rx, ry, psd);

         drawCrossGuides(ggd, psd, vg);
         drawSliderGuides(ggd, psd, vg, al);
      }
   }

   /**
    * Reads lc from the hint list, then draws the top and bottom guides at that value. The right
    * edge, bottom edge and slider pairs all come from the same horizontal crossings.
    */
   static private void drawSliderGuides(GlyphPainter ggd, PlotSettings psd,
         LineTracer vg, HintList al) {
      if (!useSliderGuides) {
         return;
      }
      CrossingList cl = vg.getHorizontalCrossings();
      Hint op_r = al.getHint(3);
      int lc = op_r.getIndex();
      drawTopGuide(ggd, psd, cl, lc);
      drawBottomGuide(ggd, psd, cl, lc);
      drawRightEdge(ggd, psd, cl);
      drawBottomEdge(ggd, psd, cl);
      drawSliderPairs(ggd, psd, cl);
   }

   static private void drawCrossGuides(GlyphPainter ggd, PlotSettings psd,
         LineTracer vg) {
      if (!useCrossGuides) {
         return;
      }
      CrossingList cl = vg.getVerticalCrossings();
      drawLeftGuide(ggd, psd, cl);
      drawRightGuide(ggd, psd, cl);
      scanCrossPairs(ggd, psd, cl);
   }

   /**
    * Snaps the first crossing toward the right edge and passes the last, first and snapped values.
    * drawRightGuide mirrors this, snapping the last crossing toward the left edge.
    */
   static public void drawLeftGuide(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int x0 = cl.first();
      int x1 = cl.last();
      int x = psd.getViewport().snapX(x0, psd.getRightEdge());
      ggd.setVerticalSpan(x1, x0, x, psd);
   }

   static public void drawRightGuide(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int x0 = cl.first();
      int x1 = cl.last();
      int x = psd.getViewport().snapX(x1, psd.getLeftEdge());
      ggd.setHorizontalSpan(x0, x1, x, psd);
   }

   static public void drawTopGuide(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl, int lc) {
      int y0 = cl.last();
      int y = psd.getViewport().snapY(y0, psd.getBottomEdge());
      ggd.setVerticalValue(lc, y0, y, psd);
   }

   static public void drawBottomGuide(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl, int lc) {
      int y0 = cl.first();
      int y = psd.getViewport().snapY(y0, psd.getTopEdge());
      ggd.setHorizontalValue(lc, y0, y, psd);
   }

   static public void drawRightEdge(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int y0 = cl.first();
      int y1 = cl.last();
      int y = psd.getViewport().snapY(y1, psd.getBottomEdge());
      ggd.setVerticalValue(y0, y1, y, psd);
   }

   static public void drawBottomEdge(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int y0 = cl.first();
      int y1 = cl.last();
      int y = psd.getViewport().snapY(y0, psd.getTopEdge());
      ggd.setHorizontalValue(y1, y0, y, psd);
   }

   /**
    * Lists with fewer than three crossings do no work, because recurseSliders stops on spans below
    * two. The zero-size check also keeps nrows - 1 from going negative.
    */
   static public void scanCrossPairs(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int nrows = cl.size();
      if (nrows == 0) {
         return;
      }
      XSelector ssr = new XSelector(0);
      Scaler sca = new Scaler(0);
      XReflector da = new XReflector(0);
      recurseSliders(ggd, psd, cl, 0, nrows - 1, ssr, sca, da);
   }

   static public void drawSliderPairs(GlyphPainter ggd,
         PlotSettings psd, CrossingList cl) {
      int nrows = cl.size();
      if (nrows == 0) {
         return;
      }
      YSelector ssr = new YSelector();
      AltScaler sca = new AltScaler();
      YReflector da = new YReflector();
      recurseSliders(ggd, psd, cl, 0, nrows - 1, ssr, sca, da);
   }

   /**
    * Visits crossings by binary splitting: the midpoint of each span is handled, then both halves
    * recurse, sharing that midpoint. For a 5-entry list, span 0..4 visits 2, span 0..2 visits 1
    * and span 2..4 visits 3, while spans of width one stop, so entries 0 and 4 are not visited.
    */
   static private void recurseSliders(GlyphPainter ggd,
                                      PlotSettings psd,
                                      CrossingList cl,
                                      int cy0,
                                      int cy1,
                                      XSelector crossAxis,
                                      Scaler transform,
                                      XReflector rayAxis) {
      int cycl = 2;
      if (cy1 - cy0 < cycl) {
         return;
      }

      // Shift binds looser than plus, so this is (cy0 + cy1) / 2 rounded down; for example, 2 and
      // 4 give 3.
      int cy = cy0 + cy1 >> 1;
      Crossing cr = cl.get(cy);
      if (cr.isPrimary()) {
         int idx = -1;
         int crossc = cr.getPosition();
         int lenfromx = transform.scale(psd, crossc, cr);
         // Each pass finds the next edge vertex at the crossing's position and locates it by
         // identity in its path's control points. It then finds neighbours on crossings in both
         // directions and reflects; the loop ends when no further match exists.
         while (true) {
            VertexList ql =ggd.getEdgeList(psd);
            int li =getIndexOfNextSliderEx(ql, idx, crossc,
                  crossAxis);
            idx = li;
            if (idx < 0) {
               break;
            }

            VertexList qlist =ggd.getGlyphList(psd).findPath(ql.get(li)).getControlPoints();
            Vertex sl = ql.get(li);
            int j = qlist.indexOfIdentity(sl);
            // A vertex missing from its path's list is skipped; idx has already advanced, so the
            // search continues past it.
            if (j < 0) {
               continue;
            }

            int j0 = getIndexOfNextSlider(qlist, j, cl, -1,
                  crossAxis);
            int j1 = getIndexOfNextSlider(qlist, j, cl, 1,
                  crossAxis);
            rayAxis.reflect(lenfromx,
                           qlist,
                           sl, j, j0, j1);
         }
      }

      recurseSliders(ggd, psd, cl, cy0, cy, crossAxis, transform, rayAxis);
      recurseSliders(ggd, psd, cl, cy, cy1, crossAxis, transform, rayAxis);
   }

   // Finds the next vertex on the given slider value, skipping the run that the previous match belongs to.
   static private int getIndexOfNextSliderEx(VertexList ql, int idx,
         int slidery, XSelector ssr) {
      int n = ql.size();
      // With -1, the scan starts at 0 and may match immediately. Otherwise the run of equal values
      // after idx is skipped first; for example, values 5, 5, 7, 5 with target 5 and idx 0 skip to
      // index 2 and then return 3.
      if (idx == -1) {
         idx++;
      } else {
         while (true) {
            idx++;
            if (idx >= n) {
               return -1;
            }

            if (ssr.select(ql.get(idx)) != slidery) {
               break;
            }
         }
      }
      while (true) {
         if (ssr.select(ql.get(idx)) == slidery) {
            break;
         }

         idx++;
         if (idx < n) {
            continue;
         }
         return -1;
      }
      return idx;
   }

   /**
    * Walks from li by dir, wrapping at both ends, until the selected coordinate differs from the
    * start vertex's value. It then keeps walking until that coordinate is one of the crossings and
    * returns that index. If a full lap finds no change, it returns li itself.
    */
   static private int getIndexOfNextSlider(VertexList ql, int li,
         CrossingList cl, int dir, XSelector crossAxis) {
      // Only steps of 1 or -1 are accepted; any other dir throws.
      int notloop = Math.abs(dir) == 1 ? 1 : 0;
      if (notloop == 0) {
         throw new RuntimeException("getIndexOfNextSlider:Looped");
      }

      int firsti = li;
      int slidery = crossAxis.select(ql.get(li));
      int n = ql.size();
      do {
         if (crossAxis.select(ql.get(li)) != slidery) {
            int wli = li;
            while (true) {
               int xe = crossAxis.select(ql.get(li));
               if (cl.contains(xe) != false) {
                  return li;
               }

               li += dir;
               if (li >= n) {
                  li = 0;
               }

               if (li < 0) {
                  li = n - 1;
               }

               if (li == wli) {
                  return li;
               }
            }
         }
         li += dir;
         if (li >= n) {
            li = 0;
         }

         if (li < 0) {
            li = n - 1;
         }
      } while (li != firsti);
      return li;
   }
}
