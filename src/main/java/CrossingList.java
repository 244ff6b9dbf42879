/**
 * Growable array of Crossing objects with mark bookkeeping and position queries, which LineTracer
 * fills, sorts and thins out. Only the first count slots of data hold entries.
 */
public class CrossingList {
	public Crossing items[];
	public int count = 0, capacity = 0;

	public CrossingList()
	{
		super();
		this.data = new Crossing[capacity];
	}

	public final void add(Crossing cCrossing)
	{
		if (count >= capacity)
			grow();
		data[count++] = cCrossing;
	}

	public Crossing data[];

	private void grow()
	{
		// Capacity grows in steps of eight, from 0 to 8 to 16, and items ends up referencing the
		// same array as data.
		items = new Crossing[capacity + 8];
		System.arraycopy(data, 0, items, 0, capacity);
		data = items;
		capacity += 8;
	}

	public final void clearMarks()
	{
		for (int i = 0; i < count; i++) {
			data[i].setMarked(false);
		}
	}

	public final int countMarked()
	{
		int sum = 0;

		for (int i = 0; i < count; i++) {
			if (data[i].isMarked())
				sum++;
		}
		return sum;
	}

	public final void sort()
	{
		ReadingComparator cmp = new ReadingComparator();

		Drawing.sortArray(data, cmp);
	}

	/**
	 * Relies on a prior sort, because each entry is kept only if its position differs from the
	 * last kept one: positions 10, 10, 20 become 10, 20 with count 2. Null entries after the first
	 * are dropped.
	 */
	public final void removeDuplicates()
	{
		int cur = 0;

		if (count > 1) {
			data[cur++] = data[0];
			for (int i = 1; i < count; i++) {
				Crossing newer = data[i];
				Crossing older = data[cur - 1];
				if (newer != null && newer.comparePosition(older) != 0) {
					data[cur++] = data[i];
				}
			}
			count = cur;
		}
	}

	public final int first()
	{

		if (count > 0)
			return data[0].getPosition();
		return -1;
	}

	public final int last()
	{
		if (count > 0)
			return data[count - 1].getPosition();
		return -1;
	}

	public final boolean contains(int crossing)
	{
		int i;
		for (i = 0; i < count; i++) {
			if (data[i].getPosition() == crossing) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The bound is strict, so a crossing at 1000 marks positions 489 through 1511.
	 */
	public final void markNear(int crossing)
	{
		int i;

		for (i = 0; i < count; i++) {
			if (Math.abs(data[i].getPosition() - crossing) < 512)
				data[i].setMarked(true);
		}
	}

	public final int size()
	{
		return count;
	}

	public final Crossing get(int i)
	{
		return data[i];
	}

}
