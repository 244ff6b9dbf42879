import java.awt.Point;

/**
 * Growable vertex array that grows by 16 slots; it serves as the transform queue that curve
 * instructions fill. It provides hit testing and selection with a square tolerance of 1344 units
 * around each vertex, bounding-box queries, translation, and proportional scaling along one axis
 * between a fixed coordinate and a moved one. The range variants walk indices circularly, and the
 * stretch methods pick the mirrored form when the fixed coordinate is the larger one.
 */
public class VertexList {
	public Vertex[] vertices = new Vertex[0];

	public int count = 0;

	public int capacity = 0;

	/**
	 * After each grow, refers to the same array as vertices.
	 */
	public Vertex[] spare;

	private final void grow() {
		spare = new Vertex[capacity + 16];
		System.arraycopy(vertices, 0, spare, 0, capacity);
		vertices = spare;
		capacity += 16;
	}

	/**
	 * Appends a new vertex whose data index comes from the context and whose x and y are -1 until the
	 * caller sets them.
	 */
	public final Vertex addFromContext(GlyphPath context) {
		int oldL;
		// Grows before storing when full, so count never exceeds capacity.
		if (count >= capacity) grow();
		vertices[count] = new Vertex(context);
		oldL = count;
		count = oldL + 1;
		return vertices[oldL];
	}

	public final Vertex add(Vertex v) {
		int oldL;
		if (count >= capacity) grow();
		vertices[count] = v;
		oldL = count;
		count = oldL + 1;
		return vertices[oldL];
	}

	public final void selectAt(PointSelection selection, Point where, Viewport fromView) {
		// Converts the screen point to data units before the tolerance test.
		int a = fromView.fromScaledX(where.x), b = fromView.fromScaledY(where.y);
		selectAt(selection, a, b);
	}

	public final void selectAt(PointSelection selection, int x, int y) {
		// Scans from the end, so the latest vertex within tolerance wins, and resizes the
		// selection to the vertex count first so the index fits. Example: a click at (1000, 0)
		// hits a vertex at (0, 0), because 1000 lies within 1344.
		int searchStart = count;
		while (--searchStart >= 0) {
			int vx, vy;
			Vertex v = vertices[searchStart];
			vx = v.getXPos();
			vy = v.getYPos();
			if ((x <= vx + 1344) && (x >= vx - 1344) && (y <= vy + 1344) && (y >= vy - 1344)) {
				selection.resizeSelection(count);
				selection.select(searchStart);
				return;
			}
		}
	}

	public final boolean hitTest(PointSelection selection, Point where, Viewport fromView) {
		int a = fromView.fromScaledX(where.x), b = fromView.fromScaledY(where.y);
		// Scans from the start, unlike selectAt. When several vertices lie within tolerance, the
		// first one decides the result, which is that vertex's selection state.
		for (int i = 0; i < count; i++) {
			int vx, vy;
			Vertex v = vertices[i];
			vx = v.getXPos();
			vy = v.getYPos();
			if ((a <= vx + 1344) && (a >= vx - 1344) && (b <= vy + 1344) && (b >= vy - 1344)) {
				return selection.isSelected(i);
			}
		}
		return false;
	}

	public final void selectInRect(PointSelection selection, int left, int top, int right, int bottom) {
		for (int i = 0; i < count; i++) {
			int vx, vy;
			Vertex v = vertices[i];
			vx = v.getXPos();
			vy = v.getYPos();
			// Bounds are inclusive on all sides, and top must be the smaller y.
			if ((left <= vx) && (right >= vx) && (top <= vy) && (bottom >= vy)) {
				selection.resizeSelection(count);
				selection.select(i);
			}
		}
	}

	public final int minX() {
		// An empty list returns Integer.MAX_VALUE.
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			if (v.getXPos() <= min) min = v.getXPos();
		}
		return min;
	}

	public final int maxX() {
		// An empty list returns 0.
		int max = 0;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			if (v.getXPos() >= max) max = v.getXPos();
		}
		return max;
	}

	public final int minY() {
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			if (v.getYPos() <= min) min = v.getYPos();
		}
		return min;
	}

	public final int maxY() {
		int max = 0;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			if (v.getYPos() >= max) max = v.getYPos();
		}
		return max;
	}

	public final void translate(int x, int y) {
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			v.setXPos(v.getXPos() + x);
			v.setYPos(v.getYPos() + y);
		}
	}

	/**
	 * Maps x values in [x0, x1] linearly onto [x0, x2] with x0 fixed and leaves other points
	 * unchanged. Both widths are halved before the ratio, which changes only the rounding; a zero
	 * half-width (x1 - x0 below 2) skips the pass. Example: x0=0, x1=100, x2=200 gives widths 50
	 * and 100, so x=40 becomes 100*40/50 = 80.
	 */
	public final void scaleX(int x0, int x1, int x2) {
		int oldWidth = (x1 - x0) >> 1, newWidth = (x2 - x0) >> 1;
		if (oldWidth == 0) return;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			int vx = v.getXPos();
			if (vx >= x0 && vx <= x1) {
				v.setXPos(x0 + (newWidth * (vx - x0)) / oldWidth);
			}
		}
	}

	/**
	 * Mirror of scaleX for points left of x0: maps [x1, x0] onto [x2, x0] with x0 fixed. Example:
	 * x0=100, x1=0, x2=50 gives widths 50 and 25, so x=20 becomes 100 - 25*80/50 = 60.
	 */
	public final void scaleXMirrored(int x0, int x1, int x2) {
		int oldWidth = (x0 - x1) >> 1, newWidth = (x0 - x2) >> 1;
		if (oldWidth == 0) return;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			int vx = v.getXPos();
			if (vx >= x1 && vx <= x0) {
				v.setXPos(x0 - (newWidth * (x0 - vx)) / oldWidth);
			}
		}
	}

	/**
	 * Y counterpart of scaleX, with the same halving and the same zero-height early return.
	 */
	public final void scaleY(int y0, int y1, int y2) {
		int oldHeight = (y1 - y0) >> 1, newHeight = (y2 - y0) >> 1;
		if (oldHeight == 0) return;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			int vy = v.getYPos();
			if (vy >= y0 && vy <= y1) {
				v.setYPos(y0 + (newHeight * (vy - y0)) / oldHeight);
			}
		}
	}

	/**
	 * Y counterpart of scaleXMirrored.
	 */
	public final void scaleYMirrored(int y0, int y1, int y2) {
		int oldHeight = (y0 - y1) >> 1, newHeight = (y0 - y2) >> 1;
		if (oldHeight == 0) return;
		for (int i = 0; i < count; i++) {
			Vertex v = vertices[i];
			int vy = v.getYPos();
			if (vy >= y1 && vy <= y0) {
				v.setYPos(y0 - (newHeight * (y0 - vy)) / oldHeight);
			}
		}
	}

	private final void scaleXRange(int x0, int x1, int x2, int left, int right) {
		int oldWidth = (x1 - x0) >> 1, newWidth = (x2 - x0) >> 1;
		if (oldWidth == 0) return;
		// Walks indices circularly from left up to, but not including, right; equal ends visit
		// nothing, and right must be an index below count for the walk to stop. Example: count=5,
		// left=3, right=1 visits 3, 4, 0.
		for (int i = left; i != right; i = (i + 1) % count) {
			Vertex v = vertices[i];
			if (v.getXPos() >= x0 && v.getXPos() <= x1) {
				v.setXPos(x0 + newWidth * (v.getXPos() - x0) / oldWidth);
			}
		}
	}

	private final void scaleXRangeMirrored(int x0, int x1, int x2, int left, int right) {
		int oldWidth = (x0 - x1) >> 1, newWidth = (x0 - x2) >> 1;
		if (oldWidth == 0) return;
		for (int i = left; i != right; i = (i + 1) % count) {
			Vertex v = vertices[i];
			if (v.getXPos() >= x1 && v.getXPos() <= x0) {
				v.setXPos(x0 - newWidth * (x0 - v.getXPos()) / oldWidth);
			}
		}
	}

	private final void scaleYRange(int y0, int y1, int y2, int left, int right) {
		int oldHeight = (y1 - y0) >> 1, newHeight = (y2 - y0) >> 1;
		if (oldHeight == 0) return;
		for (int i = left; i != right; i = (i + 1) % count) {
			Vertex v = vertices[i];
			if (v.getYPos() >= y0 && v.getYPos() <= y1) {
				v.setYPos(y0 + newHeight * (v.getYPos() - y0) / oldHeight);
			}
		}
	}

	private final void scaleYRangeMirrored(int y0, int y1, int y2, int left, int right) {
		int oldHeight = (y0 - y1) >> 1, newHeight = (y0 - y2) >> 1;
		if (oldHeight == 0) return;
		for (int i = left; i != right; i = (i + 1) % count) {
			Vertex v = vertices[i];
			if (v.getYPos() >= y1 && v.getYPos() <= y0) {
				v.setYPos(y0 - newHeight * (y0 - v.getYPos()) / oldHeight);
			}
		}
	}

	/**
	 * Reads the fixed and scaled x from the vertices at those indices and scales the index range
	 * so the scaled side reaches the coordinate pivot; equal x values change nothing.
	 */
	public final void stretchBetweenX(int fixedIndex, int scaledIndex, int pivot, int left, int right) {
		int x0 = vertices[fixedIndex].getXPos(), x1 = vertices[scaledIndex].getXPos();
		if (x0 > x1) scaleXRangeMirrored(x0, x1, pivot, left, right);
		if (x1 > x0) scaleXRange(x0, x1, pivot, left, right);
	}

	public final void stretchBetweenY(int fixedIndex, int scaledIndex, int pivot, int left, int right) {
		int y0 = vertices[fixedIndex].getYPos(), y1 = vertices[scaledIndex].getYPos();
		if (y0 > y1) scaleYRangeMirrored(y0, y1, pivot, left, right);
		if (y1 > y0) scaleYRange(y0, y1, pivot, left, right);
	}

	public final void forEachVertex(Handler handler) {
		for (int i = 0; i < count; i++) {
			handler.handle(vertices[i]);
		}
	}

	/**
	 * Matches by coordinates through Vertex.equals, so it can return another object at the same
	 * spot.
	 */
	public final int indexOf(Vertex v) {
		for (int i = 0; i < count; i++) {
			if (v.equals(vertices[i])) return i;
		}
		return -1;
	}

	/**
	 * Matches the exact object, so it tells apart vertices that share coordinates.
	 */
	public final int indexOfIdentity(Vertex v) {
		for (int i = 0; i < count; i++) {
			if (v == vertices[i]) return i;
		}
		return -1;
	}

	public final int size() {
		return count;
	}

	public final Vertex get(int idx) {
		return vertices[idx];
	}

	public final boolean selectVertex(Vertex vertex, PointSelection selection) {
		int x = indexOfIdentity(vertex);
		// A vertex that is not in the list counts as unselected.
		if (x < 0) return false;
		return selection.isSelected(x);
	}
}
