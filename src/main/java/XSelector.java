/**
 * Returns a vertex's x coordinate; YSelector overrides it to return y.
 */
public class XSelector {

	public XSelector() {
	}

	public int select(Vertex v) {
		return v.getXPos();
	}

	public XSelector(int i) {
		this();
	}
}
