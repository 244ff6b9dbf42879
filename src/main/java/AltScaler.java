/**
 * Snaps a y position to the bottom edge for an inverted crossing, otherwise to the top edge.
 */
public final class AltScaler extends Scaler {

	public final int scale(PlotSettings context, int position, Crossing crossing) {
		Viewport current = context.getViewport();
		int snap = crossing.isInverted() ? context.getBottomEdge() : context.getTopEdge();
		return current.snapY(position, snap);
	}
}
