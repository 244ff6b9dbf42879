/**
 * Snaps an x position to the right edge for an inverted crossing, otherwise to the left edge.
 */
public class Scaler {

	public Scaler() {
	}

	public int scale(PlotSettings context, int position, Crossing crossing) {
		Viewport current = context.getViewport();
		int snap = crossing.isInverted() ? context.getRightEdge() : context.getLeftEdge();
		return current.snapX(position, snap);
	}

	public Scaler(int i) {
		this();
	}
}
