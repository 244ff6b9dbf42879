import java.awt.Point;

/**
 *	Instances of this class move a set of points by a translational delta.
 */
public class PointEdit {

	public PointEdit() {
	}

	/**
	 * delta must be a java.awt.Point. Every control point of the contour is moved by it.
	 */
	public void applyPoint(final Contour contour, final Object delta) {
		final Point offset = (Point) delta;
		contour.getControlPoints().translate(offset.x, offset.y);
	}

	/**
	 * The int argument is ignored.
	 */
	public PointEdit(final int i) {
		this();
	}

}
