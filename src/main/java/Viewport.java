/**
 * Converts between fixed-point coordinates, where 0x8000 maps to the full scaled width on x and
 * 0x10000 to the full scaled height on y, and snaps values to a grid set by the x and y ranges.
 * Setting a width, height or range recomputes the matching unit or scale by dividing by it, so
 * each must be nonzero.
 */
public class Viewport implements Cloneable {

	public int width = -1, height = -1;
	public int xRange, yRange;
	public int xUnit, yUnit;
	public int scaledWidth = -1, scaledHeight = -1;
	public int xScale, yScale;

	public Viewport(int width, int height, int x, int y)
	{
		super();
		setWidth(width);
		setHeight(height);
		setXRange(x);
		setYRange(y);
	}

	public void setWidth(int width)
	{
		this.width = width;
		scaledWidth = width;
		xUnit = (0x00008000 / width);
	}

	public void setHeight(int height)
	{
		this.height = height;
		scaledHeight = height;
		yUnit = (int) (0x00010000L / height);
	}

	public final void setXRange(int x)
	{
		xRange = x;
		xScale = 0x00008000 / xRange;
	}

	public final void setYRange(int y)
	{
		this.yRange = y;
		yScale = (int) (0x00010000L / yRange);
	}

	/**
	 * Example: scaledWidth 40 maps 16384 to 16384 * 40 >> 15 = 20, and fromScaledX maps 20 back to
	 * 16384.
	 */
	public final int toScaledX(int value)
	{
		return (value * scaledWidth) >> 15;
	}

	public final int toScaledY(int value)
	{
		return (value * scaledHeight) >> 16;
	}

	public final int fromScaledX(int value)
	{
		return (value << 15) / scaledWidth;
	}

	public final int fromScaledY(int value)
	{
		return (value << 16) / scaledHeight;
	}

	/**
	 * With xRange 12, xScale is 2730: value 1000 at position 0 gives 2365 * 12 = 28380, masked to
	 * 0, so 0; value 2000 gives 40380, masked to 32768 and divided by 12 to 2730.
	 */
	public final int snapX(int value, int curXPos)
	{
		// Round the value onto the grid given by the x range, relative to
		// the current position.
		return (((value + ((xScale >> 1) + curXPos)) * xRange) & 0xFFFF8000)
				/ xRange - curXPos;
	}

	public final int snapY(int value, int curYPos)
	{
		return (int) (((value + ((yScale >> 1) + curYPos)) * yRange) & 0xFFFF0000L)
				/ yRange - curYPos;
	}

	public final int getYRange()
	{
		return yRange;
	}

	public final int getXRange()
	{
		return xRange;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getYUnit()
	{
		return yUnit;
	}

	public final int getXUnit()
	{
		return xUnit;
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getScaledWidth()
	{
		return scaledWidth;
	}

	public final int getScaledHeight()
	{
		return scaledHeight;
	}

	/**
	 * A size of -99 makes the units -330 and -661; in a ScaledViewport the scaled sizes become -99
	 * times the scale.
	 */
	public final void reset()
	{
		// Destructively reset / initialize a viewport
		setWidth(-99);
		setHeight(-99);
	}

	public final void setScaledWidth(int scaled)
	{
		this.scaledWidth = scaled;
	}

	public final void setScaledHeight(int scaled)
	{
		this.scaledHeight = scaled;
	}

	public Object clone() throws CloneNotSupportedException
	{
		return new Viewport(width, height, xRange, yRange);
	}

	/**
	 * Units and scales are left out because they are derived from the size and range fields
	 * compared here.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof Viewport))
			return false;
		Viewport comp = (Viewport) obj;
		if (comp.width != width)
			return false;
		if (comp.height != height)
			return false;
		if (comp.xRange != xRange)
			return false;
		if (comp.yRange != yRange)
			return false;
		if (comp.scaledWidth != scaledWidth)
			return false;
		if (comp.scaledHeight != scaledHeight)
			return false;
		return true;
	}

	public int hashCode()
	{
		// Encode position and size fields in this hash code
		return width ^ (height << (32 - 24)) ^ (xRange << (16))
				^ (yRange << (24)) ^ (scaledWidth << (14))
				^ (scaledHeight << (32 - 10));
	}

}
