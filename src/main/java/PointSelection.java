/**
 * Tracks selected points in two independent boolean arrays: a primary one indexed like the vertex
 * list given to forEachSelected, and a secondary one with its own resize, query and clear methods.
 * Both start null. Queries, counts, clears and iteration treat null as nothing selected, but
 * select and deselect need a resize call first. A resize allocates a fresh all-false array only
 * when the length differs. Loops run from the highest index down, so lastSelected returns the
 * highest selected index, or -1. Each selected vertex, alone or paired with obj, goes to the
 * handler.
 */
public class PointSelection
{
	public boolean[] pointSelected = null;
	public boolean[] secondarySelected = null;

	public final void resizeSelection(int size)
	{
		if (pointSelected == null || pointSelected.length != size)
			pointSelected = new boolean[size];
	}

	public final boolean isSelected(int pos)
	{
		return (pointSelected == null) ? false : pointSelected[pos];
	}

	public final void select(int pos)
	{
		pointSelected[pos] = true;
	}

	public final void deselect(int pos)
	{
		pointSelected[pos] = false;
	}

	public final void deselectAll()
	{
		if (pointSelected != null)
		{
			for (int ii = pointSelected.length - 1; ii >= 0; ii--)
				deselect(ii);
		}
	}

	public final void forEachSelected(VertexList data, Handler cs)
	{
		if (pointSelected != null)
		{
			for (int c = pointSelected.length - 1; c >= 0; --c)
			{
				if (pointSelected[c])
					cs.handle(data.get(c));
			}
		}
	}

	public final void forEachSelected(VertexList data, Handler cs, Object obj)
	{
		if (pointSelected != null)
		{
			for (int c = pointSelected.length - 1; c >= 0; --c)
			{
				if (pointSelected[c])
					cs.handle(new Pair(data.get(c), obj));
			}
		}
	}

	public final int lastSelected()
	{
		if (pointSelected != null)
		{
			for (int c = pointSelected.length; --c >= 0;)
			{
				if (pointSelected[c])
					return c;
			}
		}
		return -1;
	}

	public final int countSelected()
	{
		if (pointSelected == null)
			return 0;

		int count = 0;

		for (int c = pointSelected.length; --c >= 0; )
		{
			if (pointSelected[c])
				++count;
		}

		return count;
	}


	public final void resizeSecondary(int size)
	{
		if (secondarySelected == null || secondarySelected.length != size)
			secondarySelected = new boolean[size];
	}

	public final boolean isSecondarySelected(int pos)
	{
		return (secondarySelected == null) ? false : secondarySelected[pos];
	}

	public final void selectSecondary(int pos)
	{
		secondarySelected[pos] = true;
	}

	public final void deselectSecondary(int pos)
	{
		secondarySelected[pos] = false;
	}

	public final void deselectAllSecondary()
	{
		if (secondarySelected != null)
		{
			for (int c = secondarySelected.length; --c >= 0; )
				deselectSecondary(c);
		}
	}

public final void printSelection()
{
if (pointSelected == null)
{
Console.printLine("No points selected");
return;
}

for (int c = 0; c < pointSelected.length; c++)
Console.printLine("Selected:" + c + " - " + isSelected(c));
}
}
