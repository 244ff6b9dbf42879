import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A class for rendering a glyph of a font.
 * The source path is specified as a font.
 * The path is stored in a GlyphPath queue.
 * The data may be rendered by calling
 * paint with the appropriate Graphics and Viewport.
 * Several intermediate representations may be constructed.
 */
public class
		GlyphPainter {

	/**
	 * Creates a new GlyphPainter for rendering glyphs in a specified font
	 * @param font The font to render
	 */
	public GlyphPainter(
			GlyphFont font, int code) {
		this.font = font;
		renderer = new GlyphPath();
	}

	/**
	 * Paints the glyph to a Graphics with specified PlotSettings
	 * @param graphics Graphics to paint into
	 * @param params PlotSettings to transform onto
	 * @param selection The current point selection
	 */
	public final void paint(
			Graphics graphics,
			PlotSettings params,
			PointSelection selection) {
		graphics.setColor(Color.white);
		// Clears a fixed 9999 by 9999 area, not the clip bounds.
		graphics.fillRect(0, 0, 9999, 9999);
		if (params.isShowGrid())
			paintGrid(graphics, params);
		graphics.setColor(Color.black);
		if (params.isShowBorder())
			Drawing.drawStyled(graphics,
				new Vertex(0, 0), new Vertex(32768, 65535),
				0xe0, params.getViewport());

		// Dropping the cached settings forces checkParams to rebuild every queue, so each paint
		// starts from fresh data.
		lastParams = null;
		checkParams(params);

		if (params.isShowEdges()) {
			hints.drawVertical(graphics, params.getViewport());
			hints.drawHorizontal(graphics, params.getViewport());
		}
		graphics.setColor(Color.black);
		// Here params already equals lastParams, so this call does not refresh again.
		final PathList list = getGlyphList(params);
		for (int i = 0; i < list.size(); ++ i) {
			list.getPath(i).drawContour(graphics, params,
					renderer.getTransformQueue(), selection, i);
		}
		graphics.setColor(Color.red);

		if (isSelecting())
			Drawing.drawStyled(graphics, anchorPoint, cursorPoint,
				0x180, params.getViewport());
	}

	/**
	 * Draws a grid to the graphics device
	 */
	private final void paintGrid(
			Graphics graphics, PlotSettings params) {
		int horizontalLength = 64;
		int verticalLength = 64;
		// The x grid covers only 0 to 0x7fff, the 32768-wide box that normalize targets. With an x
		// range of 64 the step is 0x7fff / 64 = 511. Each range must not exceed its span, or the
		// step is 0 and the loop does not advance.
		int smallX = (0xffff >>> 1) / params.getViewport().getXRange();
		int smallY = 0xffff / params.getViewport().getYRange();
		graphics.setColor(Color.lightGray);
		for (int x = 0; x <= 0xffff >>> 1; x += smallX)
			Drawing.drawGridLine(graphics, new Vertex(x, 0), new Vertex(x, 0xffff),
				verticalLength, params.getViewport());
		for (int y = 0; y <= 0xffff; y += smallY) 
			Drawing.drawGridLine(graphics, new Vertex(0, y), new Vertex(0xffff >>> 1, y),
				horizontalLength, params.getViewport());
	}

	/**
	 * Causes the screen rendering of the path to be invalidated
	 */
	public final void paintHints(
			PlotSettings params) {
		final PathList list = getGlyphList(params);
		for (int i = 0; i < list.size(); ++ i)
			list.getPath(i).invalidateScreen();
	}

	/**
	 * Returns true if the selection hit at the point
	 */
	private final boolean hitTest(
			PointSelection selection, Point evt, PlotSettings params) {
		final VertexList edgeList = getEdgeList(params);
		final PathList pathList = getGlyphList(params);
		// The non-short-circuit | runs the path hit test even after an edge hit, so both lists
		// update the selection.
		return (params.isShowGrid() && edgeList.hitTest(selection, evt, params.getViewport()))
				| pathList.hitTest(selection, evt, params.getViewport());
	}

	/**
	 * Attempts to select a point based on mouse coordinates
	 */
	public final void select(Point evt, 
			PlotSettings params, PointSelection selection) {
		final VertexList edgeList = getEdgeList(params);
		final PathList pathList = getGlyphList(params);
		// A new click clears any axis lock left by an earlier hint selection.
		selecting = dirtyY = dirtyX = false;
		// On a miss, candidates are tried in order: edges (only when points show), paths, a horizontal
		// hint, a vertical hint, and then a rubber-band rectangle. The first that applies ends the
		// search.
		if (!hitTest(selection, evt, params)) {
			selection.deselectAll();
			selection.deselectAllSecondary();
			// If nothing is selected already, then try to select a grid line
			Viewport viewport = params.getViewport();
			if (params.isShowPoints())
				edgeList.selectAt(selection, evt, viewport);
			if (selection.countSelected() == 0) {
				pathList.selectAt(selection, evt, viewport);
				if (pathList.countSelected(selection) == 0) {
					getHints().getHorizontalCrossings().clearMarks();
					getHints().getVerticalCrossings().clearMarks();
					if (params.isShowEdges())
						getHints().getHorizontalCrossings().markNear(viewport.fromScaledY(evt.y));
					if (getHints().getHorizontalCrossings().countMarked() != 0) {
						selectHorizontal(selection, params);
						return;
					} 
					if (params.isShowEdges())
						getHints().getVerticalCrossings().markNear(viewport.fromScaledX(evt.x));
					if (getHints().getVerticalCrossings().countMarked() != 0) {
						selectVertical(selection, params);
						return;
					}
					// The rectangle starts empty at the click and is held in unscaled coordinates.
					selecting = true;
					anchorPoint.setXPos(viewport.fromScaledX(evt.x));
					anchorPoint.setYPos(viewport.fromScaledY(evt.y));
					cursorPoint.setXPos(anchorPoint.getXPos());
					cursorPoint.setYPos(anchorPoint.getYPos());
				}
			} 
		}
	}

	/**
	 * Selects a set of points based on horizontal hint location
	 */
	private final void selectHorizontal(
			PointSelection selection, PlotSettings params) {
		final VertexList edgeList = getEdgeList(params);
		for (int i = 0; i < hints.getHorizontalCrossings().size(); ++ i) {
			final Crossing crossing = getHints().getHorizontalCrossings().get(i);
			if (crossing.isMarked())
				edgeList.selectInRect(selection, 0,
					crossing.getPosition() - 1, 0xffff, crossing.getPosition() + 1);
		}
		// Locks x during drag, so vertices picked by a horizontal line move only vertically.
		dirtyX = true;
	}

	/**
	 * Selects a set of points based on vertical hint location
	 */
	private final void selectVertical(
			PointSelection selection, PlotSettings params) {
		final VertexList edgeList = getEdgeList(params);
		for (int i = 0; i < hints.getVerticalCrossings().size(); ++ i) {
			final Crossing crossing = getHints().getVerticalCrossings().get(i);
			if (crossing.isMarked())
				edgeList.selectInRect(selection, crossing.getPosition() - 1, 0,
					crossing.getPosition() + 1, 0xffff);
		}
		dirtyY = true;
	}

	/**
	 * Drags a selection based on mouse coordinates
	 */
	public final void drag(
			Point start, Point end, PlotSettings params,
			PointSelection selection) {
		final VertexList edgeList = getEdgeList(params);
		final PathList pathList = getGlyphList(params);
		// These assignments change the caller's Point.
		if (dirtyX) end.x = start.x;
		if (dirtyY) end.y = start.y;
		for (int i = 0; i < edgeList.size(); ++ i) {
			final Vertex vertex = edgeList.get(i);
			// Edge selection uses vertex indices and secondary selection uses path indices. Every
			// selected item replays the same start-to-end delta.
			if (selection.isSelected(i))
				renderer.applyDelta(start, end, vertex.getDataIndex(), params);
		}
		for (int i = 0; i < pathList.size(); ++ i) {
			if (selection.isSecondarySelected(i))
				renderer.replayRelative(start, end,
					pathList.getPath(i).getStartIndex(),
					params);
		}
		if (isSelecting()) {
			cursorPoint.setXPos(params.getViewport().fromScaledX(end.x));
			cursorPoint.setYPos(params.getViewport().fromScaledY(end.y));
		}
		markDirty();
	}

	/**
	 * Causes the data to be repainted next time
	 * it is accessed
	 */
	public final void markDirty() {
		// Sets the renderer's verbose flag, which refresh clears.
		renderer.setVerbose(true);
	}

	/**
	 * Moves the transformed vertices by the ribbon offset
	 * before the guides snap them
	 */
	public final void setRibbonEx(
			int dx, int dy, PlotSettings params) {
		getEdgeList(params).translate(dx, dy);
	}

	/**
	 * Causes property parameters to be no longer matched.
	 * This indeed clears the screen cache
	 */
	public final void clearCache() {
		// With lastParams null, the next list access triggers a full refresh.
		lastParams = null;
	}

	/**
	 * Selects a set of points based on selection bounds
	 */
	public final void selectRegion(
			Point end, PlotSettings params,
			PointSelection selection) {
		Drawing.report(end);
		if (isSelecting()) {
			final VertexList edgeList = getEdgeList(params);
			final PathList pathList = getGlyphList(params);
			// Sorting the corners lets the drag go in any direction from the anchor.
			final int minX = Math.min(anchorPoint.getXPos(), cursorPoint.getXPos());
			final int minY = Math.min(anchorPoint.getYPos(), cursorPoint.getYPos());
			final int maxX = Math.max(anchorPoint.getXPos(), cursorPoint.getXPos());
			final int maxY = Math.max(anchorPoint.getYPos(), cursorPoint.getYPos());
			// The rectangle ends here, so a later drag no longer moves the cursor corner.
			selecting = false;
			// Select lines
			edgeList.selectInRect(selection, minX, minY, maxX, maxY);
			// Select regions
			pathList.selectInRect(selection, minX, minY, maxX, maxY, params.getViewport());
		}
	}

	/**
	 * Refreshes the transformation pipeline
	 * and path rendering backlog
	 */
	public final void refresh(
			PlotSettings params) {
		// Order matters. The queues are reset and re-run before layout, edges and snap read them,
		// and the hints are dropped so that getHints rebuilds them from the new data.
		renderer.initQueues();
		hints = null;
		renderer.run(false);
		updateLayout(params);
		updateEdges(params);
		updateSnap(params);
		renderer.setVerbose(false);
		getHints();
	}

	/**
	 * Generates snap alignment guidelines
	 * linking paths and vertices
	 */
	private final void updateSnap(
			PlotSettings params) {
		new Binding(getGlyphList(params), getEdgeList(params)).getValue();
		ShadowDrawer.makeShadow(this, params);
	}

	/**
	 * Generates paths representing nodes in
	 * a screen-managed polyline graph
	 */
	private final void updateEdges(
			PlotSettings params) {
		Drawing.updateEdges(this, params);
	}

	/**
	 * Updates transformed text metrics (size, layout, position)
	 */
	private final void updateLayout(
			PlotSettings params) {
		Drawing.updateLayout(this, params);
	}

	/**
	 * Causes a path to be created at (x,y).
	 */
	public final void clickAt(
			int x, int y, PlotSettings params) {
		this.getGlyphList(params).forEachPath(
				new PointEdit(0),
				new Point(x, y));
	}

	/**
	 * Applies an incremental modification
	 * to a horizontal value at (start, end)
	 */
	public final void setHorizontalValue(
			int newLine, int start, int end, PlotSettings params) {
		getEdgeList(params).scaleYMirrored(newLine, start, end);
	}

	/**
	 * Applies an incremental modification
	 * to a vertical value at (start, end)
	 */
	public final void setVerticalValue(
			int newLine, int start, int end, PlotSettings params) {
		getEdgeList(params).scaleY(newLine, start, end);
	}

	/**
	 * Applies an incremental modification
	 * to a horizontal value at (start, end)
	 */
	public final void setHorizontalSpan(
			int newLine, int start, int end, PlotSettings params) {
		getEdgeList(params).scaleX(newLine, start, end);
	}

	/**
	 * Applies an incremental modification
	 * to a vertical value at (start, end)
	 */
	public final void setVerticalSpan(
			int newLine, int start, int end, PlotSettings params) {
		getEdgeList(params).scaleXMirrored(newLine, start, end);
	}

	/**
	 * @return The LineTracer representing the positions of guidelines
	 */
	public final LineTracer getHints() {
		// Created lazily. Refresh sets this to null to force a rebuild.
		return hints==null?createHints():hints;
	}

	/**
	 * Initializes the LineTracer
	 * @return The newly created LineTracer
	 */
	public final LineTracer createHints() {
		hints = new LineTracer(this);
		return hints;
	}

	/**
	 * @return The left extent (smallest x) of the rendered glyph image in raw points
	 */
	public final int getMinX(PlotSettings params) {
		return this.getEdgeList(params).minX();
	}

	/**
	 * @return The top extent (smallest y) of the rendered glyph image in raw points
	 */
	public final int getMinY(PlotSettings params) {
		return this.getEdgeList(params).minY();
	}

	/**
	 * @return The right extent (largest x) of the rendered glyph image in raw points
	 */
	public final int getMaxX(PlotSettings params) {
		return this.getEdgeList(params).maxX();
	}

	/**
	 * @return The bottom extent (largest y) of the rendered glyph image in raw points
	 */
	public final int getMaxY(PlotSettings params) {
		return this.getEdgeList(params).maxY();
	}

	/**
	 * Wires the path renderer
	 */
	public final void setRenderer(
			GlyphPath renderer) {
		this.renderer = renderer;
	}

	/**
	 * @return The command queue from the GlyphPath
	 * representing paths after transformation
	 */
	public final PathList getGlyphList(PlotSettings params) {
		checkParams(params);
		return renderer.getCommandQueue();
	}

	/**
	 * @return The Vertex list from the GlyphPath
	 * representing points after transformation
	 */
	public final VertexList getEdgeList(PlotSettings params) {
		checkParams(params);
		return renderer.getTransformQueue();
	}

	/**
	 * Verifies that the viewport has not changed,
	 * and if so, creates a new clone of it, and
	 * then refreshes the rendering data representing
	 * the new viewport.
	 */
	public final void checkParams(
			PlotSettings params) {
		// Our parameters changed, repaint
		if (!params.equals(lastParams)) {
			try {
				// lastParams must be set before refresh, because refresh reaches checkParams again
				// through getGlyphList, and the equal copy stops it from recursing. If cloning
				// fails, the error is reported and the refresh still runs.
				lastParams = (PlotSettings) params.clone();
			} catch (CloneNotSupportedException ex) {
				Drawing.report(ex); }
			refresh(params);
		}
	}

	/**
	 * The renderer of the path into an altered
	 * segment list
	 */
	public GlyphPath renderer;

	/**
	 * The current font to render
	 */
	public GlyphFont font;

	/**
	 * My binding mapping x-coordinate to
	 * path in the equivalence graph
	 */
	public LineTracer hints;

	/**
	 * The last viewport rendered, in case
	 * an update needs to be fired
	 */
	public PlotSettings lastParams;

	/**
	 * True if the beginning or end of the current selection
	 * should be identical to one of the previous
	 */
	public boolean dirtyX = false, dirtyY = false;

	/**
	 * True if vertices
	 * are currently being selected with an open rectangle
	 */
	public boolean selecting;

	/**
	 * The selection starting point
	 */
	public Vertex anchorPoint = new Vertex(0, 0);

	/**
	 * The screen location of the selection cursor
	 */
	public Vertex cursorPoint = new Vertex(0, 0);

	/**
	 * @return The GlyphPath being rendered
	 */
	public final GlyphPath getRenderer() {
		return renderer;
	}

	public final boolean isSelecting() {
		return selecting;
	}

	public final GlyphFont getFont() {
		return font;
	}
}
