/**
 * Selects a vertex's y coordinate in place of the x that XSelector returns.
 */
public final class YSelector extends XSelector {

	public final int select(Vertex v) {
		return v.getYPos();
	}
}
