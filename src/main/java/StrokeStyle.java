/*
 * Abstract base for line styles holding one width, which every width getter returns; subclasses
 * supply draw.
 */
import java.awt.Graphics;

public abstract class StrokeStyle {
	public int width;

	public abstract void draw(Graphics image, Vertex startPoint, Vertex endPoint,
			Viewport scale);

	public final int getBaseWidth()
	{
		return width;
	}

	public final int getOuterWidth()
	{
		return width;
	}

	public final int getInnerWidth()
	{
		return width;
	}

	public final int getHalfWidth()
	{
		return width;
	}

	public final void setWidth(int width)
	{
		this.width = width;
	}

	public final int getWidth()
	{
		return width;
	}

	/**
	 * Depends on width alone, as width times -504 XORed with a constant.
	 */
	public final int hashCode()
	{
		return ((width << 3) - (width << 9)) ^ 0x19975468;
	}

}
