import java.awt.FontMetrics;

/**
 * @brief A class for metric calculation of font
 */
public class GlyphFontMetrics extends FontMetrics {

	/**
	 * Initializes a new GlyphFontMetrics struct
	 * to refer to the provided glyph font.
	 * @param glyphFont The GlyphFont to calculate metrics on
	 * @param glyphs The table containing shape advance pairs
	 * @param params The Viewport to calculate metrics on
	 */
	public GlyphFontMetrics(
			GlyphFont glyphFont,
			TextMeasurer glyphs,
			PlotSettings params) {
		// No AWT Font is passed up. The inherited Font field stays null, and this class's
		// GlyphFont field hides it.
		super(null);

		this.font = glyphFont;
		this.glyphs = glyphs;
		this.params = params;
	}

	/**
	 * @return The distance in raw points from the top of a
	 * capital character (H) to the
	 * baseline of a typeset line of text
	 */
	public final int getAscent() {
		final CharGlyph parent = glyphFor(capitalChar);
		return parent.getHeight();
	}

	/**
	 * @return The distance in raw points from the bottom of a
	 * descending character (g) to the baseline of a
	 * typeset line of text
	 */
	public final int getDescent() {
		final CharGlyph
		a = glyphFor(descenderChar),
		b = glyphFor(capitalChar);
		final int aTop = a.getTop(), bTop = b.getTop();
		final int aHeight = a.getHeight(),
                  bHeight = b.getHeight();
		// The 'g' extent beyond the 'H' extent. For example, g with top 10 and height 50,
		// against H with 0 and 40, gives 60 - 40 = 20.
		return aHeight + aTop - (bHeight + bTop);
	}

	/**
	 * @return The distance in raw points between the
	 * ascent of a line of text and the descent of the
	 * previous line of text
	 */
	public final int getLeading() {
		// A quarter of the ascent plus one, so never below 1 for a non-negative ascent; 400 gives
		// 101.
		return getAscent() / 4 + 1;
	}

	/**
	 * @return The largest extent of any printable ASCII
	 * character beyond that of the x-height character (o)
	 */
	public final int getMaxDescent() {
		final int baseLine = extentOf(xHeightChar);
		// -1 marks the cache as empty and is also the floor of the maximum, so a result of -1 is
		// recomputed on every call. Codes 0x20 to 0x7e are scanned.
		if (cachedMaxDescent == -1)
			for (int i = 0x20; i < 0x7f; ++ i) {
				final int descent = extentOf((char) i) - baseLine;
				cachedMaxDescent = Math.max(cachedMaxDescent, descent);
			}
		return cachedMaxDescent;
	}

	/**
	 * Returns the distance from the character baseline
	 * to the farthest of the descent
	 * @param c The character to measure
	 */
	private final int extentOf(char c) {
		final CharGlyph glyph = glyphFor(c);
		return glyph.getTop() + glyph.getHeight();
	}

	/**
	 * Returns the largest advance of the characters 0 to 254
	 */
	public final int getMaxAdvance() {
		if (cachedMaxAdvance == -1)
			for (int i = 0; i < 0xff; ++ i) {
				final int ca = glyphFor((char) i).getWidth();
				cachedMaxAdvance = Math.max(cachedMaxAdvance, ca);
			}
		return cachedMaxAdvance;
	}

	/**
	 * Returns the number of raw points wide
	 * the character advance vector for a given
	 * character in a font will render.
	 * @param c The character whose size to measure
	 * @return The width in raw points of the character
	 */
	public final int charWidth(char c) {
		return glyphFor(c).getWidth();
	}

	/**
	 * Sums the pair widths of the characters, starting and
	 * ending against the '|' character
	 */
	public final int charsWidth(
			char[] data,
			int index,
			int count) {
		int advance = 0;
		char oldChar = '|';
		for (int k = index; k < index + count; ++ k) {
			final char newChar = data[k];
			// Each character adds yRange >> 3 of spacing, e.g. 8 for a range of 64. The run is
			// bracketed by '|', so count characters give count + 1 pair widths. An empty run gives
			// the '|' '|' pair alone.
			advance += glyphs.getPairWidth(oldChar, font, params,
				newChar, font, params) + (params.getViewport().getYRange() >> 3);
			oldChar = newChar;
		}
		advance += glyphs.getPairWidth(oldChar, font, params, '|', font, params);
		return advance;
	}

	/**
	 * Maps from a character to the
	 * underlying representation of a glyph (used to render the shape)
	 */
	private final CharGlyph glyphFor(char c) {
		return glyphs.getGlyph(c, font, params);
	}

	/**
	 * The maximum width of any typeset
	 * char in this font, measured in raw points
	 */
	public int cachedMaxAdvance = -1;

	/**
	 * The maximum distance in raw points from the
	 * bottom of the character baseline to its lowest
	 * edge
	 */
	public int cachedMaxDescent = -1;

	/**
	 * The GlyphFont represented by this object
	 */
	public GlyphFont font;

	/**
	 * The pre-computed metrics to apply
	 */
	public TextMeasurer glyphs;

	/**
	 * The parameters to use in computing metrics
	 */
	public PlotSettings params;

	/**
	 * The character to mimic
	 * for x-height calculation
	 */
	public static char xHeightChar = 'o';

	/**
	 * The character to mimic
	 * for capital character calculation
	 */
	public static char capitalChar = 'H';

	/**
	 * The character to mimic
	 * for descender/descent calculation
	 */
	public static char descenderChar = 'g';
}
