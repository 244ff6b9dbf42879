/*
 * Finds the spots where a glyph's contours run straight along an axis or turn back, and draws them
 * as guide lines. The constructor creates two empty lists, hands a Dispatcher to the renderer's
 * command queue, then sorts both lists and drops entries sharing a position. computeCrossings
 * appends to verticalCrossings, keyed by x with axis code 90, and to horizontalCrossings, keyed by
 * y with code 91, and the draw methods read the finished lists.
 */
import java.awt.Color;
import java.awt.Graphics;

public class LineTracer {
	// Edge crossings in the vertical and horizontal directions, sorted by
	// their position.
	public CrossingList verticalCrossings;
	public CrossingList horizontalCrossings;

	/**
	 * initLists must run first, because attach ends in finalizeLists, which sorts both lists.
	 */
	public LineTracer(GlyphPainter plotter) {
		initLists();
		attach(plotter.getRenderer());
	}

	public final void initLists() {
		verticalCrossings = new CrossingList();
		horizontalCrossings = new CrossingList();
	}

	public final void attach(GlyphPath path) {
		path.getCommandQueue().forEachPath(new Dispatcher(this), null);
		finalizeLists();
	}

	/**
	 * Walks the control points as a closed loop, starting with the edge from the last point to the
	 * first, in two passes: one on x for verticalCrossings, one on y for horizontalCrossings.
	 * Fewer than two points add nothing.
	 */
	public final void computeCrossings(Contour cTour) {
		Vertex curVertex, prevVertex;
		int direction, prevX;
		boolean dirDown;

		VertexList curTour = cTour.getControlPoints();

		if (curTour.size() > 1) {
			// The starting direction comes from the closing edge: 1 if the second-to-last x is
			// smaller than the last, else -1, so the turn test on the first edge knows how the
			// loop arrives.
			direction = 1;
			if (curTour.get(curTour.size() - 2).getXPos() >= curTour.get(
					curTour.size() - 1).getXPos())
				direction = -1;

			prevVertex = curTour.get(curTour.size() - 1);

			for (int i = 0; i < curTour.size(); i++) {
				prevX = prevVertex.getXPos();

				curVertex = curTour.get(i);

				// Check and handle vertical crossings of control markers
				if (Drawing.nearlyEqual(prevVertex.getXPos(), curVertex
						.getXPos(), 0)) {
					// An edge whose ends share an x, as nearlyEqual judges it with tolerance 0,
					// gives a primary crossing at the edge's start, inverted when the edge runs
					// toward smaller y, with its y span as distance.
					dirDown = (prevVertex.getYPos() > curVertex.getYPos());
					verticalCrossings.add(new Crossing(90, 1, 
							dirDown, Math.abs(curVertex.getYPos()
									- prevVertex.getYPos()), prevVertex));
				} else {
					// The walk turns from increasing to decreasing: add an
					// inverted crossing
					if ((direction > 0) && (prevX > curVertex.getXPos())) {
						verticalCrossings.add(new Crossing(90, 2, true, Math.abs(
								curVertex.getYPos() - prevVertex.getYPos()),
								prevVertex));
					}
					// The walk turns from decreasing to increasing: add an
					// inverted crossing
					if ((direction < 0) && (prevX < curVertex.getXPos())) {
						verticalCrossings.add(new Crossing(90, 2, true, Math.abs(
								curVertex.getYPos() - prevVertex.getYPos()),
								prevVertex));
					}

					// Direction changes only on edges with differing x, so a vertical edge keeps
					// the previous direction. Example: points (0,0), (10,5), (5,10) start at -1
					// and add type 2 crossings at (0,0) and (10,5), each with distance 5, if
					// nearlyEqual rejects each pair.
					if (prevX > curVertex.getXPos())
						direction = -1;
					if (prevX < curVertex.getXPos())
						direction = 1;
				}

				prevVertex = curVertex;
			}
		}

		// Check and handle horizontal crossings of control markers
		if (curTour.size() > 1) {
			// Mirrors the pass above with the axes swapped: prevX holds a y value here and
			// distances are x spans.
			direction = 1;
			if (curTour.get(curTour.size() - 2).getYPos() >= curTour.get(
					curTour.size() - 1).getYPos())
				direction = -1;

			prevVertex = curTour.get(curTour.size() - 1);

			for (int i = 0; i < curTour.size(); i++) {
				prevX = prevVertex.getYPos();

				curVertex = curTour.get(i);

				// Check and handle horizontal crossings of control markers
				if (Drawing.nearlyEqual(prevVertex.getYPos(), curVertex
						.getYPos(), 0)) {
					dirDown = (prevVertex.getXPos() > curVertex.getXPos());
					horizontalCrossings.add(new Crossing(91, 1, dirDown, Math
							.abs(curVertex.getXPos() - prevVertex.getXPos()),
							prevVertex));
				} else {
					// The walk turns from increasing to decreasing: add an
					// inverted crossing
					if ((direction > 0) && (prevX > curVertex.getYPos())) {
						horizontalCrossings.add(new Crossing(91, 2, true, Math.abs(
								curVertex.getXPos() - prevVertex.getXPos()),
								prevVertex));
					}
					// The walk turns from decreasing to increasing: add an
					// inverted crossing
					if ((direction < 0) && (prevX < curVertex.getYPos())) {
						horizontalCrossings.add(new Crossing(91, 2, true, Math.abs(
								curVertex.getXPos() - prevVertex.getXPos()),
								prevVertex));
					}

					if (prevX > curVertex.getYPos())
						direction = -1;
					if (prevX < curVertex.getYPos())
						direction = 1;
				}

				prevVertex = curVertex;
			}
		}
	}

	/**
	 * Sorting must come first, since removeDuplicates only compares each entry with the last one
	 * it kept.
	 */
	public final void finalizeLists() {
		verticalCrossings.sort();
		horizontalCrossings.sort();

		verticalCrossings.removeDuplicates();
		horizontalCrossings.removeDuplicates();
	}

	// Draw the horizontal crossings
	public final void drawHorizontal(Graphics gcImage, Viewport scaler) {
		int i;
		Crossing curRange;
		boolean fInvert, isPrimary;

		// Each crossing gets a width-80 line across x from 0 to 0x0000FFFF at its position, red
		// for type 1 and blue otherwise; type 1 crossings also get a V of two strokes starting
		// 2048 above and below, meeting the line at x 0x7FFF when inverted and at x 0 otherwise.
		if (horizontalCrossings != null) {
			for (i = 0; i < horizontalCrossings.size(); i++) {
				curRange = horizontalCrossings.get(i);
				fInvert = curRange.isInverted();

				isPrimary = (curRange.getType() == 1);
				gcImage.setColor(isPrimary ? Color.red : Color.blue);
				Drawing.drawSolid(gcImage, new Vertex(0, curRange
						.getPosition()), new Vertex(0x0000FFFF, curRange
						.getPosition()), 80, scaler);
				if (isPrimary) {
					if (fInvert) {
						Drawing.drawSolid(gcImage, new Vertex(0x000077FF,
								curRange.getPosition() - 2048), new Vertex(
								0x00007FFF, curRange.getPosition()), 80,
								scaler);
						Drawing.drawSolid(gcImage, new Vertex(0x000077FF,
								curRange.getPosition() + 2048), new Vertex(
								0x00007FFF, curRange.getPosition()), 80,
								scaler);
					} else {
						Drawing.drawSolid(gcImage, new Vertex(0x800,
								curRange.getPosition() - 2048), new Vertex(0,
								curRange.getPosition()), 80, scaler);
						Drawing.drawSolid(gcImage, new Vertex(0x800, curRange
								.getPosition() + 2048), new Vertex(0,
								curRange.getPosition()), 80, scaler);
					}
				}
			}
		}
	}

	// Draw the vertical crossings
	public final void drawVertical(Graphics gcImage, Viewport scaler) {
		int i;
		Crossing curRange;
		boolean fInvert, isPrimary;

		// Same scheme with the axes swapped: the line runs along y at the crossing's x, and the V
		// meets it at y 0x0000FFFF when inverted and at y 0 otherwise.
		if (verticalCrossings != null) {
			for (i = 0; i < verticalCrossings.size(); i++) {
				curRange = verticalCrossings.get(i);
				fInvert = curRange.isInverted();

				isPrimary = (curRange.getType() == 1);
				gcImage.setColor(isPrimary ? Color.red : Color.blue);
				Drawing.drawSolid(gcImage, new Vertex(curRange.getPosition(), 0),
						new Vertex(curRange.getPosition(), 0x0000FFFF), 80,
						scaler);
				if (isPrimary) {
					if (fInvert) {
						Drawing.drawSolid(gcImage, new Vertex(curRange
								.getPosition()
								- 2048, 0x0000F7FF), new Vertex(curRange
								.getPosition(), 0x0000FFFF), 80, scaler);
						Drawing.drawSolid(gcImage, new Vertex(curRange
								.getPosition()
								+ 2048, 0x0000F7FF), new Vertex(curRange
								.getPosition(), 0x0000FFFF), 80, scaler);
					} else {
						Drawing.drawSolid(gcImage, new Vertex(curRange
								.getPosition()
								- 2048, 0x00000800), new Vertex(curRange
								.getPosition(), 0), 80, scaler);
						Drawing.drawSolid(gcImage, new Vertex(curRange
								.getPosition()
								+ 2048, 0x00000800), new Vertex(curRange
								.getPosition(), 0), 80, scaler);
					}
				}
			}
		}
	}

	public final CrossingList getVerticalCrossings() {
		return verticalCrossings;
	}

	public final CrossingList getHorizontalCrossings() {
		return horizontalCrossings;
	}
}
