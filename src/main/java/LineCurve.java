/*
 * Models a straight segment between two vertices, with both control points left null.
 */
import java.awt.Polygon;

public class LineCurve extends Curve {

	public LineCurve(final Vertex start, final Vertex end) {
		super.setStart(start);
		super.setEnd(end);
	}

	/**
	 * As in the base class, the start vertex is left out, so a vertex shared by joined curves is
	 * added once.
	 */
	public final void collectPoints(final VertexList points) {
		points.add(super.getEnd());
	}

	/**
	 * Flattening adds only the start point; the end is left to whatever follows in the polygon.
	 */
	public final void flatten(final Polygon poly) {
		poly.addPoint(super.getStart().getXPos(),
				super.getStart().getYPos());
	}

	public final void appendTo(final Polygon poly) {
		flatten(poly);
	}

	public final Vertex firstAnchor() {
		return super.getStart();
	}

	public final Vertex firstControl() {
		return super.getControl1(); // Which is 'null'...
	}

	public final Vertex secondControl() {
		return super.getControl2();
	}

	public final Vertex lastAnchor() {
		return super.getEnd();
	}

	public final String getTypeName() {
		return "StraightLine";
	}

}
