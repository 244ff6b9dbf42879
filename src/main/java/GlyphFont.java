/**
 * A font operable by a GlyphPainter
 */
public class GlyphFont {

	/**
	 * Initializes a glyphFont with a new GlyphTable
	 * and specified range
	 * @param startIndex The starting index inclusive
	 * @param endIndex The ending index exclusive
	 * @param name The human-readable font name
	 */
	public GlyphFont(
			String name,
			int startIndex,
			int endIndex) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.name = name;
		glyphTable = new GlyphTable(endIndex);
	}

	/**
	 * Transforms the GlyphFont's character data to be
	 * displayed such that it will fit in a 32768 x 65536 box
	 */
	public final void normalize() {
		// Two passes. First, each glyph is shifted left by its own getMinX. Then all glyphs are
		// shifted by the shared minimum y and scaled by one factor, which keeps the aspect ratio.
		final PlotSettings params = PlotSettings.createDefault();
		for (int i = startIndex; i < endIndex; ++ i) {
			final GlyphPainter pr = glyphTable.get(i);
			final int minX = pr.getMinX(params);
			pr.getRenderer().queueTranslate(-minX, 0);
			pr.markDirty();
			// Clearing the cache makes the next measurement refresh, so later bounds see the
			// queued translate.
			pr.clearCache();
		}
		final int xOff = 0;
		final int yOff = getGlyphTable().getMinY(
			startIndex, endIndex, params);
		final int mx = getGlyphTable().getMaxX(
			startIndex, endIndex, params);
		final int my = getGlyphTable().getMaxY(
			startIndex, endIndex, params);
		float scaleX = 32768.0F, scaleY = 65536.0F;
		// For example, mx 1024 and my - yOff 4096 give 32 and 16, so both axes scale by 16. A zero
		// span divides by zero and yields Infinity, not an exception.
		scaleX /= mx - xOff;
		scaleY /= my - yOff;
		final float minScale = Math.min(scaleX, scaleY);
		for (int i = startIndex; i < endIndex; ++ i) {
			final GlyphPainter pr = glyphTable.get(i);
			pr.getRenderer().queueTranslate(0, -yOff);
			pr.getRenderer().queueScale(minScale, minScale);
			pr.markDirty();
			pr.clearCache();
		}
	}

	/**
	 * @return The ending index
	 */
	public final int getEnd() {
		return endIndex;
	}

	/**
	 * @return The starting index
	 */
	public final int getStart() {
		return startIndex;
	}

	/**
	 * @return The GlyphTable storing this font mapping
	 */
	public final GlyphTable getGlyphTable() {
		return glyphTable;
	}

	/**
	 * Equality check against another object
	 * @param object The object to test for equality
	 */
	public final boolean equals(
			Object object) {
		if (object == this)
			return true;
		if (!(object instanceof GlyphFont))
			return false;
		final GlyphFont other = (GlyphFont) object;
		if (other.startIndex != startIndex)
			return false;
		if (other.endIndex != endIndex)
			return false;
		if (!other.name.equals(name))
			return false;
		return true;
	}


	public final int hashCode() {
		int hash = 0;
		hash ^= startIndex << 17;
		hash ^= endIndex << 19;
		// Uses the same fields as equals. A null name throws in both.
		hash ^= name.hashCode();
		return hash;
	}

	/**
	 * Calculates limits applicable to all glyphs
	 * in the GlyphFont
	 */
	private final void computeMetrics() {
		final PlotSettings params = PlotSettings.createDefault();
		// Metrics come only from 'o' and 'H', which must lie in the font's range.
		final GlyphPainter a = glyphTable.get('o'),
		b = glyphTable.get('H');
		final int xh = a.getMinY(params);
		final int desc = a.getMaxY(params);
		final int cs = b.getMinY(params);
		// Stored as x-height, descent, capital height: the top and bottom y of 'o' and the top y
		// of 'H'. normalize does not reset this cache.
		metricsCache = new Triple(xh, desc, cs);
	}

	/**
	 * @return The XHeight, Descent, and Capital Height metrics
	 */
	public final Triple getMetrics() {
		if (metricsCache == null)
			computeMetrics();
		return metricsCache;
	}

	/**
	 * Symbol table of shapes
	 * indexed by character values
	 */
	public GlyphTable glyphTable = new GlyphTable(256);

	/**
	 * The first index that can be keyed
	 */
	public int startIndex,

	/**
	 *  The end of the keyed range (exclusive)
	 */
	endIndex;

	/**
	 * The font name
	 */
	public String name;

	/**
	 * Limits in the GlyphFont
	 */
	public Triple metricsCache;
}
