/*
 * Stroke style that draws a segment dashed through Drawing.drawDashed, using its own width and the
 * given viewport.
 */
import java.awt.Graphics;

public class DashLine extends StrokeStyle {


	public DashLine(int width)
	{
		super();
		super.setWidth(width);
	}

	public final void draw(Graphics image, Vertex startPoint,
			Vertex endPoint, Viewport scale)
	{
		Drawing.drawDashed(image, startPoint, endPoint, super.getWidth(), scale);
	}

	/**
	 * Equal only to another DashLine of the same width.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof DashLine))
			return false;
		if ((((DashLine) obj).getWidth()) == super.getWidth())
			return true;
		return false;

	}

}
