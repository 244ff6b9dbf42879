/**
 * The GlyphPainters of a font, indexed by character code
 */
public class GlyphTable {

	/**
	 * One painter per code; codes never put stay null
	 */
	public GlyphPainter[] painters;

	/**
	 * @param size The number of codes the table holds
	 */
	public GlyphTable(int size) {
		painters = new GlyphPainter[size];
	}

	public final void put(GlyphPainter painter, int code) {
		painters[code] = painter;
	}

	public final GlyphPainter get(int code) {
		return painters[code];
	}

	/**
	 * @return The smallest vertex y of the codes [start, end); a glyph without points
	 * gives Integer.MAX_VALUE and so leaves the minimum alone
	 */
	public final int getMinY(int start, int end, PlotSettings params) {
		int min = Integer.MAX_VALUE;
		for (int i = start; i < end; ++ i)
			min = Math.min(min, get(i).getMinY(params));
		return min;
	}

	/**
	 * @return The largest vertex x of the codes [start, end); a glyph without points gives 0
	 */
	public final int getMaxX(int start, int end, PlotSettings params) {
		int max = 0;
		for (int i = start; i < end; ++ i)
			max = Math.max(max, get(i).getMaxX(params));
		return max;
	}

	/**
	 * @return The largest vertex y of the codes [start, end)
	 */
	public final int getMaxY(int start, int end, PlotSettings params) {
		int max = 0;
		for (int i = start; i < end; ++ i)
			max = Math.max(max, get(i).getMaxY(params));
		return max;
	}
}
