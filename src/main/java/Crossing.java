/**
 * Records one edge crossing found on a contour: the vertex it sits at, an axis code, its kind, its
 * span and a mark flag. Axis code 90 makes the vertex's x the crossing's position and any other
 * code makes it y, and the compare methods order crossings by that position.
 */
public class Crossing implements Cloneable {

	public int type;
	public int distance;
	public boolean marked;
	public boolean inverted;
	public Vertex point;
	public int orientation;

	public Crossing(int orientation, int nature, boolean inverse,
			int distance, Vertex location)
	{
		super();
		this.type = nature;
		this.distance = distance;
		this.marked = false;
		this.inverted = inverse;
		this.point = location;
		this.orientation = orientation;
	}

	public final Object clone() throws CloneNotSupportedException
	{
		// The copy shares the same Vertex object and starts unmarked.
		return new Crossing(orientation, type, inverted, distance, point);
	}

	/**
	 * Returns a negative value when this crossing lies at a smaller position than obj; at equal
	 * positions the lower type comes first and, for equal types, the longer distance comes first.
	 */
	public final int compareOrder(Object obj)
	{
		int x, curX;
		Crossing y;

		if (obj == null)
			return 0;
		y = (Crossing) obj;
		x = (y.orientation == 90 ? y.point.getXPos() : y.point
				.getYPos());
		curX = (orientation == 90 ? point.getXPos() : point
				.getYPos());
		if (x == curX) {
			if (type == y.type)
				return y.distance - distance;
			return type - y.type;
		} else
			return x < curX ? 1 : -1;
	}

	public final int comparePosition(Object obj)
	{
		int x, curX;
		Crossing y;

		if (obj == null)
			return 0;
		y = (Crossing) obj;
		x = (y.orientation == 90 ? y.point.getXPos() : y.point
				.getYPos());
		curX = (orientation == 90 ? point.getXPos() : point
				.getYPos());
		if (x == curX)
			return 0;
		return x < curX ? 1 : -1;
	}

	public final boolean isPrimary()
	{
		if (type == 1)
			return true;
		return false;
	}

	public final int getPosition()
	{
		return orientation == 90 ? point.getXPos() : point.getYPos();
	}

	public final boolean isInverted()
	{
		return inverted;
	}

	public final void setMarked(boolean marked)
	{
		this.marked = marked;
	}

	public final boolean isMarked()
	{
		return marked;
	}

	public final int getType()
	{
		return type;
	}
}
