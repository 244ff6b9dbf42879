import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 *	A Contour is a series of contiguous Curve objects forming one outline.
 */
public class Contour {
	/**
	 * Packed RGB: 160 is blue at 160, and 40960 (0xA000) is green at 160.
	 */
	public final static Color controlColor = new Color(160);
	public final static Color anchorColor = new Color(40960);

	/**
	 * drawPointHalo draws a square frame only when this equals 0x5678. Any other value, including
	 * this default, draws rings.
	 */
	public static int markerStyle = 0x1234;

	public int curveCount;
	public Curve[] curves;
	public Polygon outline;
	public Polygon screenOutline;
	public boolean clockwise;
	public boolean orientationKnown = false;

	public int startIndex;

	public VertexList controlPoints;

	/**
	 *	Creates a new Contour at the current position of the given path 'p'.
	 */
	public Contour(final GlyphPath p) {
		curveCount = 0;
		// Start with an empty array; it grows as curves are added:
		curves = new Curve[curveCount];
		// Fixed at construction from the path cursor, and not updated as curves are added.
		startIndex = p.getCursor() - 1;
	}

	/**
	 *	Appends the given Curve to this Contour.
	 */
	public final void addCurve(final Curve c) {
		if (curveCount >= curves.length) {
			growCurves();
		}
		curves[curveCount++] = c;
	}

	/**
	 *	Grows the curve array to accommodate more elements.
	 */
	private final void growCurves() {
		// Starts from a zero-length array, so the first add grows it to 16 slots. Each later grow
		// adds 16 more.
		Curve temp[] = new Curve[curveCount + 16];
		System.arraycopy(curves, 0, temp, 0, curves.length);
		curves = temp;
	}

	/**
	 * Clears the model outline and rebuilds both it and the screen outline against the given
	 * viewport.
	 */
	private final void rebuildOutline(final Viewport viewport) {
		outline = null;
		getOutline();
		buildScreenOutline(viewport);
	}

	private final Polygon getOutline() {
		if (outline == null) {
			outline = buildOutline();
		}
		return outline;
	}

	/**
	 * Needs at least one curve. With curveCount 0, curves[-1] throws.
	 */
	private final Polygon buildOutline() {
		outline = new Polygon();
		int i = 0;
		while (i < curveCount - 1) {
			curves[i++].appendTo(outline);
		}
		curves[curveCount - 1].appendTo(outline);
		return outline;
	}

	private final Polygon getScreenOutline(final Viewport viewport) {
		if (screenOutline == null) {
			screenOutline = buildScreenOutline(viewport);
		}
		return screenOutline;
	}

	/**
	 * Screen-space copy of the model outline. It stays cached until invalidate or invalidateScreen
	 * is called.
	 */
	private final Polygon buildScreenOutline(final Viewport viewport) {
		screenOutline = new Polygon();
		getOutline();
		for (int i = 0; i < outline.npoints; i++) {
			screenOutline.addPoint(
					viewport.toScaledX(outline.xpoints[i]),
					viewport.toScaledY(outline.ypoints[i]));
		}
		return screenOutline;
	}

	private final void ensureOutline(final Viewport viewport) {
		if (outline == null) {
			rebuildOutline(viewport);
		}
	}

	/**
	 * Fills (and/or draws a line around) all the curves of this contour.
	 */
	public final void drawContour(final Graphics g, final PlotSettings settings,
			final VertexList points, final PointSelection selection, final int index) {
		ensureOutline(settings.getViewport());
		// invalidateScreen may have cleared only the screen outline, so it is rebuilt here if
		// needed.
		getScreenOutline(settings.getViewport());

		// Orientation is computed once per outline; invalidate resets it.
		if (!orientationKnown) {
			clockwise = isClockwise();
			orientationKnown = true;
		}

		final Color fillColor = (clockwise ? Color.white : Color.black);
		final Color strokeColor = Color.black;
		final boolean selected =
			(selection == null ? false : selection.isSecondarySelected(index));

		if (settings.isShowFill()) {
			g.setColor(fillColor);
			fillScreenOutline(g);
		}

		// The red selection outline is drawn before the black stroke, which is drawn on top when
		// the pen width is nonzero.
		if (selected) {
			g.setColor(Color.red);
			drawOutline(g, settings.getPen(), settings.getViewport());
		}

		if (settings.getPen().getWidth() != 0) {
			g.setColor(strokeColor);
			drawOutline(g, settings.getPen(), settings.getViewport());
		}
		if (settings.isShowPoints()) {
			// Guides are drawn before handles, so the point markers sit on top of the lines.
			drawGuides(g, settings.getViewport());
			drawHandles(g, points, selection, settings.getViewport());
		}
	}

	private final void fillScreenOutline(final Graphics g) {
		g.fillPolygon(screenOutline);
	}

	private final void drawOutline(final Graphics graphics, final StrokeStyle pen,
			final Viewport viewport) {
		Drawing.strokePath(graphics, outline, pen, viewport);
	}

	public final boolean containsPoint(final Point pt,
			final Viewport viewport) {
		return getScreenOutline(viewport).contains(pt);
	}

	/**
	 * Compares model-space outline points, not screen points, against inclusive bounds. One point
	 * outside returns false.
	 */
	public final boolean isWithin(final int l, final int t, final int r, final int b,
			final Viewport viewport) {
		ensureOutline(viewport);
		for (int i = 0; i < outline.npoints; i++) {
			if (outline.xpoints[i] > r) {
				return false;
			}
			if (outline.xpoints[i] < l) {
				return false;
			}
			if (outline.ypoints[i] > b) {
				return false;
			}
			if (outline.ypoints[i] < t) {
				return false;
			}
		}
		return true;
	}

	public final void invalidate() {
		// Discard both cached outlines, and the orientation read from them:
		outline = null;
		orientationKnown = false;
		invalidateScreen();
	}

	public final void invalidateScreen() {
		// Discard only the cached screen-space outline:
		screenOutline = null;
	}

	// Draw a marker at each on-curve and control point, highlighting the
	// selected ones:
	private final void drawHandles(final Graphics g, final VertexList points,
			final PointSelection selection, final Viewport viewport) {
		Curve c;
		Vertex v1, v2, v3, v4;

		// Control points are drawn before anchors, so anchors cover them where they overlap.
		for (int i = 0; i < curveCount; i++) {
			c = curves[i];
			v1 = c.firstAnchor();
			v2 = c.firstControl();
			v3 = c.secondControl();
			v4 = c.lastAnchor();

			// Straight lines have null controls, so only their anchors get markers.
			if (v3 != null) {
				drawPoint(g, v3, controlColor, Color.cyan, viewport,
						points.selectVertex(v3, selection));
			}
			if (v2 != null) {
				drawPoint(g, v2, controlColor, Color.cyan, viewport,
						points.selectVertex(v2, selection));
			}
			drawPoint(g, v1, anchorColor, Color.green, viewport,
					points.selectVertex(v1, selection));
			drawPoint(g, v4, anchorColor, Color.green, viewport,
					points.selectVertex(v4, selection));
		}
	}

	// Draw guide lines between the on-curve points and their control points:
	private final void drawGuides(final Graphics g, final Viewport viewport) {
		Curve c;
		Vertex v1, v2, v3, v4;

		for (int i = 0; i < curveCount; i++) {
			c = curves[i];
			v1 = c.firstAnchor();
			v2 = c.firstControl();
			v3 = c.secondControl();
			v4 = c.lastAnchor();

			// Cubic specific guides:
			if (v3 != null) {
				g.setColor(Color.gray);
				drawLine(g, v3, v4, 0xc0, viewport);
			}

			// Guides from the first control point:
			if (v2 != null) {
				g.setColor(Color.gray);
				drawLine(g, v1, v2, 0xc0, viewport);
				// A quadratic has one control, so it gets guides to both anchors. A cubic joins
				// control2 to the end instead.
				if (c instanceof QuadCurve) {
					g.setColor(Color.gray);
					drawLine(g, v2, v4, 0xc0, viewport);
				}
			}
		}
	}

	private final void drawPoint(final Graphics g, final Vertex v,
			final Color fillColor, final Color borderColor,
			final Viewport viewport, final boolean selected) {

		// Diameters are in model units: 1344 and 672. The inner dot is half the size, which leaves
		// a ring in the border color.
		final int outerSize = 0x540;
		final int innerSize = 0x2a0;

		g.setColor(borderColor);
		fillDot(g, v, outerSize, viewport);

		g.setColor(fillColor);
		fillDot(g, v, innerSize, viewport);

		if (selected) {
			drawPointHalo(g, v, viewport);
		}
	}

	private final void drawPointHalo(final Graphics g, final Vertex v,
			final Viewport viewport) {
		g.setColor(Color.red);
		if (markerStyle == 0x5678) {
			// Square of 2 × 0x540 centered on the vertex, with a border 0x100 thick on each side.
			fillRectFrame(g,
					new Rectangle(
							v.getXPos() - 0x540,
							v.getYPos() - 0x540,
							0xa80,
							0xa80),
					0x100,
					0x100,
					viewport);
		} else {
			drawRings(g, v, 0x3f0, 0x540, viewport);
		}
	}

	final private void drawLine(final Graphics g, final Vertex start,
			final Vertex end, final int style,
			final Viewport viewport) {
		Drawing.drawSegment(g, start, end, style, viewport);
	}

	private final void fillDot(final Graphics graphics, final Vertex vertex,
			final int d, final Viewport viewport) {
		// Shifts by half the diameter so the oval is centered on the vertex.
		final int offset = d >> 1;
		graphics.fillOval(
				viewport.toScaledX(vertex.getXPos() - offset),
				viewport.toScaledY(vertex.getYPos() - offset),
				viewport.toScaledX(d),
				viewport.toScaledY(d));
	}

	private final void drawRings(final Graphics graphics, final Vertex vertex,
			final int min, final int max, final Viewport viewport) {
		int r;
		// Roughly four rings per screen pixel, and at least one model unit apart when zoomed in.
		final int rStep = Math.max(1, Math.min(viewport.fromScaledX(1),
				viewport.fromScaledY(1)) >> 2);

		for (r = min; r < max; r += rStep) {
			graphics.drawOval(
					viewport.toScaledX(vertex.getXPos() - r),
					viewport.toScaledY(vertex.getYPos() - r),
					viewport.toScaledX(r << 1),
					viewport.toScaledY(r << 1));
		}
	}

	private final void
	fillRectFrame(final Graphics g, final Rectangle rect,
			final int xBorder, final int yBorder,
			final Viewport viewport) {
		int left, top, right, bottom;
		int innerLeft, innerRight;
		int innerTop, innerBottom;

		left = viewport.toScaledX(rect.x);
		innerLeft = viewport.toScaledX(rect.x + xBorder);
		innerRight = viewport.toScaledX(rect.x + rect.width - xBorder);
		right = viewport.toScaledX(rect.x + rect.width);

		top = viewport.toScaledY(rect.y);
		innerTop = viewport.toScaledY(rect.y + yBorder);
		innerBottom = viewport.toScaledY(rect.y + rect.height - yBorder);
		bottom = viewport.toScaledY(rect.y + rect.height);

		// Draw the four strips in turn:
		g.fillRect(left, top, right - left, innerTop - top);
		g.fillRect(left, innerBottom, right - left, bottom - innerBottom);
		g.fillRect(left, innerTop, innerLeft - left, innerBottom - innerTop);
		g.fillRect(innerRight, innerTop, right - innerRight,
				innerBottom - innerTop);
	}

	/**
	 *	Returns a boolean indicating whether this contour is specified in a
	 *	clockwise path or not.
	 */
	public final boolean isClockwise() {
		return signedAreaPositive(getOutline());
	}

	/**
	 *	Approximates the signed area of the polygon from halved coordinates
	 *	and returns whether it is positive.
	 */
	private final boolean signedAreaPositive(final Polygon polygon) {
		// Signed-area sum of (x_i - x_prev)(y_i + y_prev) with each factor halved by >>, which
		// binds looser than + and -. This keeps products smaller in int. A zero sum returns false.
		int sum = 0, prev;
		for (int i = polygon.npoints; --i >= 0;) {
			prev = (i == 0 ? polygon.npoints - 1 : i - 1);

			sum += (polygon.xpoints[i] - polygon.xpoints[prev]
					>> 1) * (polygon.ypoints[i] + polygon.ypoints[prev] >> 1);
		}
		if (sum > 0) {
			return true;
		}
		return false;
	}

	/**
	 *	Returns a per-contour VertexList of all control points.
	 */
	public final VertexList getControlPoints() {
		// Built once and never cleared, not even by invalidate.
		if (controlPoints == null) {
			controlPoints = new VertexList();
			for (int c = 0; c < curveCount; c++) {
				curves[c].collectPoints(controlPoints);
			}
		}

		return controlPoints;
	}

	public final void printCurves() {
		int c = curveCount;
		Console.printLine("  Number of curves:" + curveCount);
		// Prints curves from last to first.
		while (--c >= 0) {
			curves[c].printCurve();
		}
	}

	public final boolean hasPoint(final Vertex v) {
		if (indexOfPoint(v) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * A negative result means the vertex is absent, which is what hasPoint tests.
	 */
	public final int indexOfPoint(final Vertex v) {
		return getControlPoints().indexOf(v);
	}

	/**
	 *	Gets the number of curves in this contour.
	 */
	public final int getCurveCount() {
		return curveCount;
	}

	/**
	 *	Gets the nth curve in this contour.
	 */
	public final Curve getCurve(final int n) {
		// Valid n is 0 to curveCount - 1. Slots between curveCount and curves.length hold null.
		return curves[n];
	}

	/**
	 *	Returns the index in the glyph data of the OpenPath opcode that
	 *	starts this contour.
	 */
	public final int getStartIndex() {
		return startIndex;
	}

}
