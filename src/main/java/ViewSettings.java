/**
 * Plot settings that add grid, edge, border, point and smoothing flags and require a
 * ScaledViewport, which getStyle casts the inherited viewport to. Both constructors go through
 * init; the implicit PlotSettings() call runs first and leaves the origin at (0, 1024), which init
 * does not change. setUniformScale and reset act on that ScaledViewport.
 */
public class ViewSettings extends PlotSettings {
	public boolean showEdges = true, showGrid = true, showBorder = false,
			showPoints = false, smooth = true;
	/**
	 * Shared by every instance built with the no-argument constructor, as is DEFAULT_PEN.
	 */
	public static final ScaledViewport DEFAULT_STYLE = new ScaledViewport(40, 40, 12,
			20, 0, 0);

	public ViewSettings(boolean showEdges, boolean showGrid, boolean showHints,
			boolean showFill, boolean showBorder, boolean showPoints,
			boolean smooth, StrokeStyle pen, ScaledViewport view)
	{
		init(showEdges, showGrid, showHints, showFill, showBorder, showPoints,
				smooth, pen, view);
	}

	public ViewSettings()
	{
		// Turns showBorder and showPoints on and smooth off. The field initializers differ, but init
		// overwrites them anyway.
		init(true, true, true, true, true, true, false, DEFAULT_PEN,
				DEFAULT_STYLE);
	}

	private void init(boolean showEdges, boolean showGrid, boolean showHints,
			boolean showFill, boolean showBorder, boolean showPoints,
			boolean smooth, StrokeStyle pen, ScaledViewport view)
	{
		super.setShowHints(showHints);
		super.setShowFill(showFill);
		super.setPen(pen);
		// Establish view mapping
		super.setViewport(view);

		this.showEdges = showEdges;
		this.showGrid = showGrid;
		this.showBorder = showBorder;
		this.showPoints = showPoints;
		this.smooth = smooth;
	}

	public final boolean isShowGrid()
	{
		return showGrid;
	}

	public final boolean isShowPoints()
	{
		return showPoints;
	}

	public final boolean isShowEdges()
	{
		return showEdges;
	}

	public final boolean isShowBorder()
	{
		return showBorder;
	}

	/**
	 * The copy gets its own ScaledViewport clone but shares the pen.
	 */
	public final Object clone() throws CloneNotSupportedException
	{
		return new ViewSettings(showEdges, showGrid, super.isShowHints(),
				super.isShowFill(), showBorder, showPoints, smooth, super.getPen(),
				(ScaledViewport) getStyle().clone());
	}

	/**
	 * Throws ClassCastException if a plain Viewport was set through setViewport.
	 */
	public final ScaledViewport getStyle()
	{
		return (ScaledViewport) super.getViewport();
	}

	/**
	 * True sets both shifts to 1, doubling each scaled size; false sets them to 0, scale 1.
	 */
	public final void setUniformScale(boolean fUniform)
	{
		getStyle().setScaleShiftX(fUniform ? 1 : 0);
		getStyle().setScaleShiftY(fUniform ? 1 : 0);
	}

	public final void reset()
	{
		getStyle().reset();
	}

	/**
	 * Unlike PlotSettings.equals, no hash comparison comes first.
	 */
	public final boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof ViewSettings))
			return false;
		ViewSettings comp = (ViewSettings) obj;

		if (comp.getOriginX() != super.getOriginX())
			return false;
		if (comp.getOriginY() != super.getOriginY())
			return false;
		if (comp.isShowHints() != super.isShowHints())
			return false;
		if (comp.isShowFill() != super.isShowFill())
			return false;
		if (!comp.getPen().equals(super.getPen()))
			return false;
		if (comp.showEdges != showEdges)
			return false;
		if (comp.showGrid != showGrid)
			return false;
		if (comp.showBorder != showBorder)
			return false;
		if (comp.showPoints != showPoints)
			return false;
		if (comp.smooth != smooth)
			return false;
		if (!(comp.getStyle().equals(getStyle())))
			return false;
		return true;
	}

	/**
	 * The origin terms are not doubled here, so origin (0, 1024) contributes 1024 << 11 =
	 * 0x200000; each flag XORs in one of two constants.
	 */
	public final int hashCode()
	{
		int h = 0;

		h ^= super.getOriginX() << 17;
		h ^= super.getOriginY() << 11;
		h ^= super.isShowHints() ? 0x19754368 : 0x3974B3E4;
		h ^= super.isShowFill() ? 0xC76D1425 : 0xE1637568;
		h ^= super.getPen().hashCode();
		h ^= getStyle().hashCode();
		h ^= showEdges ? 0x1C76DF25 : 0x02163789;
		h ^= showGrid ? 0x23684530 : 0x47843698;
		h ^= showBorder ? 0x01365415 : 0xF3649DB1;
		h ^= showPoints ? 0x136FD102 : 0x9436D41F;
		h ^= smooth ? 0x0874E3AA : 0x535AB014;
		return h;
	}

	public final void setSmooth(boolean smooth)
	{
		this.smooth = smooth;
	}

	public final void setShowPoints(boolean showPoints)
	{
		this.showPoints = showPoints;
	}

	public final void setShowEdges(boolean showEdges)
	{
		this.showEdges = showEdges;
	}

	public final void setShowGrid(boolean showGrid)
	{
		this.showGrid = showGrid;
	}

	public final void setShowBorder(boolean showBorder)
	{
		this.showBorder = showBorder;
	}

}
