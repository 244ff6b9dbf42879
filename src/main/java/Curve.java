import java.awt.Polygon;

/**
 *	A Curve represents a single cubic Bezier curve with up to four points,
 *	the first and last being on the curve itself and the 2nd and 3rd being
 *	off-curve control points. Subclasses model straight lines and quadratic
 *	curves.
 */
public class Curve {
	public Vertex start = null;
	public Vertex control1 = null;
	public Vertex control2 = null;
	public Vertex end = null;

	public Curve() {
	}

	/**
	 * Prints only the type and the start point.
	 */
	public final void printCurve() {
		Console.printLine("    Curve:" + getTypeName() + " (" +
				start.getXPos() + "," + start.getYPos() + ")");
	}

	public final void setStart(final Vertex start1) {
		this.start = start1;
	}

	public final Vertex getStart() {
		return start;
	}

	public final void setEnd(final Vertex end1) {
		this.end = end1;
	}

	public final Vertex getEnd() {
		return end;
	}

	public final void setControl1(final Vertex control11) {
		this.control1 = control11;
	}

	public final Vertex getControl1() {
		return control1;
	}

	public final void setControl2(final Vertex control21) {
		this.control2 = control21;
	}

	public final Vertex getControl2() {
		return control2;
	}

	public String getTypeName() {
		return "CubicBezier";
	}

	public Vertex lastAnchor() {
		return getEnd();
	}

	public Vertex secondControl() {
		return getControl2();
	}

	public Vertex firstControl() {
		return getControl1();
	}

	public Vertex firstAnchor() {
		return getStart();
	}

	/**
	 *	Appends the flattened version of this curve to the polygon provided.
	 */
	public void appendTo(final Polygon poly) {
		flatten(poly);
	}

	/*
	 * Appends a polygonal approximation of this spline to the polygon provided.
	 */
	public void flatten(final Polygon poly) {
		final int m = 12;

		/*
		 * Plugging t into the polynomial coefficients gives a point (x, y)
		 * on the curve; stepping t in (1 << m) / m increments yields a
		 * polygonal approximation of the curve.
		 */

		// 12.12-bit arithmetic...

		final int x0 = getStart().getXPos();
		final int y0 = getStart().getYPos();
		final int x1 = getControl1().getXPos();
		final int y1 = getControl1().getYPos();
		final int x2 = getControl2().getXPos();
		final int y2 = getControl2().getYPos();
		final int x3 = getEnd().getXPos();
		final int y3 = getEnd().getYPos();

		// Cubic power-form coefficients: f·t³ + s·t² + c·t + d, with t scaled by 4096.
		final int fx = (-x0 + 3 * x1 - 3 * x2 + x3);
		final int sx = (3 * x0 - 6 * x1 + 3 * x2);
		final int cx = (-3 * x0 + 3 * x1);
		final int dx = x0;

		final int fy = (-y0 + 3 * y1 - 3 * y2 + y3);
		final int sy = (3 * y0 - 6 * y1 + 3 * y2);
		final int cy = (-3 * y0 + 3 * y1);
		final int dy = y0;

		poly.addPoint(x0, y0);

		// As in QuadCurve: 12 steps of 341, giving 13 points. The end point is left to the next
		// curve.
		final int split = (1 << m) / m;
		for (int t = split; t < (1 << m); t += split) {
			// Each product must fit in an int before the shift, so |f|, |s| and |c| should stay
			// below about 524288.
			poly.addPoint(
					(((((fx * t >> m) + sx) * t >> m) + cx) * t >> m) + dx,
					(((((fy * t >> m) + sy) * t >> m) + cy) * t >> m) + dy);
		}
	}

	/**
	 * The start is skipped, so a vertex shared by consecutive curves appears once, as the earlier
	 * curve's end.
	 */
	public void collectPoints(final VertexList points) {
		points.add(getControl1());
		points.add(getControl2());
		points.add(getEnd());
	}

	public Curve(final Vertex start1, final Vertex control11,
			final Vertex control21, final Vertex end1) {
		this();
		setStart(start1);
		setControl1(control11);
		setControl2(control21);
		setEnd(end1);
	}

}
