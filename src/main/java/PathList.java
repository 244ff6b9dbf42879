import java.awt.Point;

/**
 * Keeps contours in an array that grows by eight slots at a time. Hit testing and selection use a
 * path's array index as its index in a PointSelection's secondary set. Point searches scan from
 * the last path to the first, so the most recently added match wins.
 */
public class PathList {

	public final boolean hitTest(PointSelection selection, Point where, Viewport fromView) {
		// Only the topmost containing path is checked; its selection state is returned without
		// looking at paths below it.
		for (int i = count; --i >= 0;) {
			if (paths[i].containsPoint(where, fromView)) {
				return selection.isSecondarySelected(i);
			}
		}
		return false;
	}

	public final int countSelected(PointSelection selection) {
		int sum = 0;
		for (int i = 0; i < count; i++) {
			if (selection.isSecondarySelected(i)) {
				sum++;
			}
		}
		return sum;
	}

	public final void selectAt(PointSelection selection, Point where, Viewport fromView) {
		for (int i = count; --i >= 0;) {
			if (paths[i].containsPoint(where, fromView)) {
				// The secondary selection is resized to the path count first, so the index is in
				// range.
				selectAt(selection, count, i);
				break;
			}
		}
	}

	public final void selectAt(PointSelection selection, int c, int i) {
		selection.resizeSecondary(c);
		selection.selectSecondary(i);
	}

	public final void selectInRect(PointSelection selection, int left, int top, int right, int bottom, Viewport view) {
		for (int i = count; --i >= 0;) {
			if (paths[i].isWithin(left, top, right, bottom, view)) {
				// Every path inside the rectangle is selected; the resize repeats for each match
				// with the same count.
				selection.resizeSecondary(count);
				selection.selectSecondary(i);
			}
		}
	}

	/**
	 * After each grow, refers to the current backing array.
	 */
	public Contour[] spare;

	public int count = 0;

	public int capacity = 0;

	public Contour[] paths = new Contour[0];

	public final Contour addPath(Contour p) {
		int oldL;
		// Grows before storing when full, so count never exceeds capacity.
		if (count >= capacity) grow();
		paths[count] = p;
		oldL = count;
		count = oldL + 1;
		return paths[oldL];
	}

	public final void forEachPath(PointEdit edit, Object arg) {
		for (int i = 0; i < count; i++) {
			Contour c = paths[i];
			edit.applyPoint(c, arg);
		}
	}

	public final void forEachPath(Handler handler) {
		for (int i = 0; i < count; i++) {
			handler.handle(paths[i]);
		}
	}

	private final void grow() {
		spare = new Contour[capacity + 8];
		System.arraycopy(paths, 0, spare, 0, capacity);
		paths = spare;
		capacity += 8;
	}

	/**
	 * Returns the last-added contour that contains the vertex, or null when none does.
	 */
	public final Contour findPath(Vertex v) {
		int i;
		for (i = count; --i >= 0;) {
			Contour c = paths[i];
			if (c.hasPoint(v)) {
				return c;
			}
		}
		return null;
	}

	public final void dump() {
		int i;
		Console.printLine(new StringBuffer("Number of paths:").append(count).toString());
		// Prints paths in reverse order of addition.
		for (i = count; --i >= 0;) {
			Contour contour = paths[i];
			contour.printCurves();
		}
		Console.printLine("--- END ---");
	}

	public final int size() {
		return count;
	}

	public final Contour getPath(int idx) {
		return paths[idx];
	}
}
