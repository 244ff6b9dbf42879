/*
 * Stroke style that draws a segment dotted through Drawing.drawDotted, using its own width and the
 * given viewport.
 */
import java.awt.Graphics;

public class DotLine extends StrokeStyle {


	public DotLine(int width)
	{
		super();
		super.setWidth(width);
	}

	public final void draw(Graphics image, Vertex startPoint,
			Vertex endPoint, Viewport scale)
	{
		Drawing.drawDotted(image, startPoint, endPoint, super.getWidth(),
				scale);
	}

	/**
	 * Equal only to another DotLine of the same width.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof DotLine))
			return false;
		if ((((DotLine) obj).getWidth()) == super.getWidth())
			return true;
		return false;

	}

}
