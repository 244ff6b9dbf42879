/**
 * Origin, fill and hint flags, pen and viewport for a plot. The display-flag getters all return
 * false here, and ViewSettings overrides them.
 */
public class PlotSettings implements Cloneable {
	public int originX;
	public int originY;
	public boolean showHints = true, showFill = true;
	/**
	 * Pen and viewport are held by reference; the no-argument constructor and createDefault share
	 * DEFAULT_PEN and DEFAULT_VIEWPORT, so changing one of those objects affects every settings
	 * built that way.
	 */
	public StrokeStyle pen = new SolidLine(3 << 8);
	public Viewport viewport;
	public static final StrokeStyle DEFAULT_PEN = new SolidLine(3 << 8);
	/**
	 * Width 40 and height 40 give unit sizes of 819 and 1638 in Viewport's fixed-point scale.
	 */
	public static final Viewport DEFAULT_VIEWPORT = new Viewport(40, 40, 12, 20);

	public PlotSettings(int originX, int originY, boolean showHints,
			boolean showFill, StrokeStyle pen, Viewport view)
	{

		super();
		this.originX = originX;
		this.originY = originY;
		this.showHints = showHints;
		this.showFill = showFill;
		this.pen = pen;
		viewport = view;
	}

	/**
	 * Sets showHints to true, whereas createDefault sets it to false.
	 */
	public PlotSettings()
	{
		super();
		originX = 0;
		originY = 1024;
		showHints = true;
		showFill = true;
		pen = DEFAULT_PEN;
		// Establish view mapping
		viewport = DEFAULT_VIEWPORT;
	}

	public static PlotSettings createDefault()
	{
		return new PlotSettings(0, 1024, false, true, DEFAULT_PEN,
				DEFAULT_VIEWPORT);
	}

	/**
	 * Width is (size >> 1) * screenSize, height size * windowSize, ranges size >> 1 and size: size
	 * 16, screenSize 2, windowSize 3 give 16, 48, 8 and 16. A size below 2 makes the x range 0,
	 * which Viewport divides by.
	 */
	public static PlotSettings createScaled(int size, int screenSize,
			int windowSize, StrokeStyle pen, boolean showFill)
	{
		return new PlotSettings(0, 1024, true, showFill, pen, new Viewport(
				(size >> 1) * screenSize, size * windowSize, size >> 1, size));
	}

	/**
	 * With the defaults, pen width 768 and units 819 and 1638, the edges are left -409 + 768 =
	 * 359, right -204 - 768 = -972, top -409 - 768 = -1177 and bottom -819 + 768 = -51.
	 */
	public final int getLeftEdge()
	{
		return 0 - (viewport.getXUnit() >> 1) + pen.getHalfWidth();
	}

	public final int getRightEdge()
	{
		return 0 - (viewport.getXUnit() >> 2) - pen.getInnerWidth();
	}

	public final int getTopEdge()
	{
		return 0 - (viewport.getYUnit() >> 2) - pen.getBaseWidth();
	}

	public final int getBottomEdge()
	{
		return 0 - (viewport.getYUnit() >> 1) + pen.getOuterWidth();
	}

	public final Viewport getViewport()
	{
		return viewport;
	}

	public final boolean isShowFill()
	{
		return showFill;
	}

	public final boolean isShowHints()
	{
		return showHints;
	}

	/**
	 * The copy shares the pen but gets its own viewport through the viewport's clone.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return new PlotSettings(originX, originY, showHints, showFill, pen,
				(Viewport) viewport.clone());
	}

	/**
	 * Only the viewport is reset; origin, flags and pen stay as they are.
	 */
	public void reset()
	{
		viewport.reset();

	}

	public final void setViewport(Viewport viewport)
	{
		this.viewport = viewport;
	}

	public final void setShowFill(boolean showFill)
	{
		this.showFill = showFill;
	}

	public final void setShowHints(boolean showHints)
	{
		this.showHints = showHints;
	}

	public final void setPen(StrokeStyle pen)
	{
		this.pen = pen;
	}

	public final StrokeStyle getPen()
	{
		return pen;
	}

	public boolean isShowGrid()
	{
		return false;
	}

	public boolean isShowBorder()
	{
		return false;
	}

	public boolean isShowPoints()
	{
		return false;
	}

	public boolean isShowEdges()
	{
		return false;
	}

	/**
	 * Objects whose hashes differ are rejected before any field check; pen and viewport are then
	 * compared with their own equals.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof PlotSettings))
			return false;

		PlotSettings comp = (PlotSettings) obj;
		if (comp.hashCode() != hashCode())
			return false;
		if (comp.originX != originX)
			return false;
		if (comp.originY != originY)
			return false;
		if (comp.showHints != showHints)
			return false;
		if (comp.showFill != showFill)
			return false;
		if (!comp.pen.equals(pen))
			return false;
		if (!comp.viewport.equals(viewport))
			return false;
		return true;
	}

	/**
	 * With origin (0, 1024) the origin terms are 0 and 2048 << 11 = 0x400000; each flag XORs in
	 * one of two constants, so flipping it changes the hash.
	 */
	public int hashCode()
	{
		int h = 0;

		// XOR in a shifted version of the local x,y settings
		h ^= (originX + originX) << 17;
		h ^= (originY + originY) << 11;
		h ^= showHints ? 0x19754368 : 0x3974B3E4;
		h ^= showFill ? 0xC76D1425 : 0xE1637568;
		h ^= pen.hashCode();
		h ^= viewport.hashCode();
		return h;
	}

	public final void setOriginX(int originX)
	{
		this.originX = originX;
	}

	public final int getOriginX()
	{
		return originX;
	}

	public final void setOriginY(int originY)
	{
		this.originY = originY;
	}

	public final int getOriginY()
	{
		return originY;
	}

}
