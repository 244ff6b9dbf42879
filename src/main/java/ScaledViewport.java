/**
 * Viewport whose scaled width and height are its width and height multiplied by 1 << shift per
 * axis, with every setter keeping the scaled sizes in step with size and shift. Shift 1 on width
 * 40 gives scaledWidth 80, which toScaledX then uses.
 */
public class ScaledViewport extends Viewport {

	public int scaleShiftX, scaleShiftY, scaleX, scaleY;

	public ScaledViewport(int width, int height, int xRange, int yRange,
			int scaleShiftX, int scaleShiftY)
	{
		super(width, height, xRange, yRange);
		setScaleShiftX(scaleShiftX);
		setScaleShiftY(scaleShiftY);
	}

	/**
	 * Viewport's constructor calls this override while scaleX is still 0, so scaledWidth is 0
	 * until the constructor's setScaleShiftX recomputes it.
	 */
	public final void setWidth(int width)
	{
		super.setWidth(width);
		super.setScaledWidth(width * scaleX);
	}

	public final void setHeight(int height)
	{
		super.setHeight(height);
		super.setScaledHeight(height * scaleY);
	}

	/**
	 * Keeps the size and shifts but takes new x and y ranges.
	 */
	public final ScaledViewport copyWith(int x, int y)
	{
		return new ScaledViewport(super.getWidth(), super.getHeight(), x, y,
				scaleShiftX, scaleShiftY);
	}

	public final void setScaleShiftX(int shift)
	{
		scaleShiftX = shift;
		scaleX = 1 << scaleShiftX;
		super.setScaledWidth(super.getWidth() * scaleX);
	}

	public final void setScaleShiftY(int shift)
	{
		scaleShiftY = shift;
		scaleY = 1 << scaleShiftY;
		super.setScaledHeight(super.getHeight() * scaleY);
	}

	public final int getScaleX()
	{
		return scaleX;
	}

	public final int getScaleY()
	{
		return scaleY;
	}

	public final int getScaleShiftX()
	{
		return scaleShiftX;
	}

	public final int getScaleShiftY()
	{
		return scaleShiftY;
	}

	public final Object clone() throws CloneNotSupportedException
	{
		return new ScaledViewport(super.getWidth(), super.getHeight(), super
				.getXRange(), super.getYRange(), scaleShiftX, scaleShiftY);
	}

	/**
	 * Beyond Viewport.equals, this also requires a ScaledViewport and compares the scale factors.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof ScaledViewport))
			return false;
		ScaledViewport comp = (ScaledViewport) obj;
		if (comp.getWidth() != super.getWidth())
			return false;
		if (comp.getHeight() != super.getHeight())
			return false;
		if (comp.getXRange() != super.getXRange())
			return false;
		if (comp.getYRange() != super.getYRange())
			return false;
		if (comp.getScaledWidth() != super.getScaledWidth())
			return false;
		if (comp.getScaledHeight() != super.getScaledHeight())
			return false;
		if (comp.scaleX != scaleX)
			return false;
		if (comp.scaleY != scaleY)
			return false;
		return true;
	}

	public final int hashCode()
	{
		// Combine key properties, each shifted to its own position so that
		// swapped values give different hashes.
		return super.getWidth() ^ (super.getHeight() << 8)
				^ (super.getXRange() << 16) ^ (super.getYRange() << 24)
				^ (super.getScaledWidth() << (16 - 2))
				^ (super.getScaledHeight() << (32 - 10))
				^ (scaleX << (16 - 4)) ^ (scaleY << (32 - 12));
	}
}
