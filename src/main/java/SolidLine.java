/*
 * Stroke style that draws a segment solid through Drawing.drawSolid, using its own width and the
 * given viewport.
 */
import java.awt.Graphics;

public class SolidLine extends StrokeStyle {

	public SolidLine(int width)
	{
		super();
		super.setWidth(width);
	}

	public final void draw(Graphics image, Vertex startPoint,
			Vertex endPoint, Viewport scale)
	{
		Drawing.drawSolid(image, startPoint, endPoint, super.getWidth(),
				scale);
	}

	/**
	 * Equal only to another SolidLine of the same width.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof SolidLine))
			return false;
		if ((((SolidLine) obj).getWidth()) == super.getWidth())
			return true;
		return false;

	}

}
