/**
 * Holds an integer index, set from the second constructor argument and changeable through
 * setIndex.
 */
public class Hint {

	public int index;

	public final void setStart(int a) {
		// unused
	}

	public final void setIndex(int a) {
		index = a;
	}

	public final int getIndex() {
		return index;
	}

	public final void setFlag(boolean b) {
		// unused
	}

	public Hint(int n, int p, boolean b) {
		setStart(n);
		setIndex(p);
		setFlag(b);
	}
}
