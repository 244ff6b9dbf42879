/**
 * Keeps hints in an array that grows by exactly one slot per add, copying every existing entry
 * each time.
 */
public class HintList {

	public Hint[] hints = new Hint[0];

	public final void addHint(Hint hint) {
		int l = hints.length;
		Hint[] newArray = new Hint[l + 1];
		System.arraycopy(hints, 0, newArray, 0, l);
		hints = newArray;
		setHint(l, hint);
	}

	public final void setHint(int idx, Hint hint) {
		hints[idx] = hint;
	}

	public final Hint getHint(int idx) {
		return hints[idx];
	}
}
