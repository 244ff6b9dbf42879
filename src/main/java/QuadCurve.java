import java.awt.Polygon;

/**
 *	A quadratic bezier curve. This class defines flatten() differently
 *	from the base class of cubic curves.
 */
public class QuadCurve extends Curve {
	public QuadCurve(final Vertex start, final Vertex control, final Vertex end) {
		super.setStart(start);
		super.setControl1(control);
		super.setEnd(end);
	}

	public final void collectPoints(final VertexList points) {
		points.add(super.getControl1());
		points.add(super.getEnd());
	}

	public final void flatten(final Polygon poly) {
		// The curve parameter t runs from 0 to 2^12 in fixed point.
		final int m = 12;

		/*
		 * Plugging t into the polynomial coefficients gives a point (x, y)
		 * on the curve; stepping t in (1 << m) / m increments yields a
		 * polygonal approximation of the curve.
		 */

		// 12.12-bit arithmetic...

		final int x0 = super.getStart().getXPos();
		final int y0 = super.getStart().getYPos();
		final int x1 = super.getControl1().getXPos();
		final int y1 = super.getControl1().getYPos();
		final int x2 = super.getEnd().getXPos();
		final int y2 = super.getEnd().getYPos();

		// Power form B(t) = d·t² + c·t + b, where d = x0 - 2x1 + x2 and c = 2(x1 - x0).
		final int dx = (1 * x0 - 2 * x1 + 1 * x2);
		final int cx = (-2 * x0 + 2 * x1);
		final int bx = x0;

		final int dy = (1 * y0 - 2 * y1 + 1 * y2);
		final int cy = (-2 * y0 + 2 * y1);
		final int by = y0;

		poly.addPoint(x0, y0);

		// split = 4096 / 12 = 341, so t takes the values 341 to 4092. That makes 13 points per
		// curve, and the end point is never added.
		final int split = (1 << m) / m;
		for (int t = split; t < (1 << m); t += split) {
			// Horner evaluation with a >> m after each multiply. d × t must fit in an int, so |d|
			// should stay below about 524288.
			poly.addPoint(
					(((dx * t >> m) + cx) * t >> m) + bx,
					(((dy * t >> m) + cy) * t >> m) + by);
		}
	}

	public final void appendTo(final Polygon poly) {
		flatten(poly);
	}

	public final Vertex firstAnchor() {
		return super.getStart();
	}

	public final Vertex firstControl() {
		return super.getControl1();
	}

	public final Vertex secondControl() {
		return super.getControl2();
	}

	public final Vertex lastAnchor() {
		return super.getEnd();
	}

	public final String getTypeName() {
		return "QuadraticBezier";
	}

}
