/**
 * A class for loading GlyphFonts from precompiled resources
 */
public class FontLoader {

	/**
	 * Loads a GlyphFont from a precompiled font resource
	 * @param name The name of the resource to read and render
	 * @return The newly created GlyphFont
	 */
	public static GlyphFont loadFont(final String name) {
		final byte[] data = Drawing.readResource("font.zip", "fonts/", name);
		return loadFont(data, name);
	}

	/**
	 * Loads a GlyphFont from a byte array.
	 * @param data The byte array to render
	 * @param name The human-readable name of the font
	 * @return The newly created GlyphFont
	 */
	public static GlyphFont loadFont(
			final byte[] data, final String name) {
		// The read position is static, so each load restarts at byte 0, and the glyphs for codes
		// 32 to 127 must follow one another in that order in the data.
		cursor = 0;
		final int start = 32, end = 128;
		GlyphFont glyphFont = new GlyphFont(name, start, end);
		for (int ch = start; ch < end; ++ ch) {
			GlyphPainter renderer = readGlyph(glyphFont, data);
			glyphFont.getGlyphTable().put(renderer, ch);
		}
		return glyphFont;
	}

	/**
	 * Reads a glyph from a byte buffer
	 * @param glyphFont The font the glyph belongs to
	 * @param data The byte array from which to read data
	 * @return The newly created GlyphPainter
	 */
	public static GlyphPainter readGlyph(
		GlyphFont glyphFont, final byte[] data) {
		GlyphPainter renderer = new GlyphPainter(glyphFont, -1);
		// The running position restarts for each glyph, so a glyph's first coordinate is a delta
		// from (0, 0).
		xAccum = 0;
		yAccum = 0;
		int value = 0;
		boolean end = false;
		do {
			value = data[cursor ++];
			// Opcode 6 ends the glyph but is still written below with its arguments. Opcode 1
			// skips one byte and, like opcode 2, writes nothing.
			if (value == 0x6) end = true;
			if (value == 1) ++ cursor;
			else if (value == 2); // opcode 2 carries no operands
			else {
				Instruction ins = InstructionTable.instructions[value];
				renderer.getRenderer().writeInt(value);			
				for (int count = 0; count < ins.getArgCount(); ++ count) {
					value = readCoordinate(data);
					// Even arguments are x and odd ones are y. Each delta wraps to 16 bits, e.g.
					// 0xFF00 + 0x0200 gives 0x0100.
					if ((count & 1) == 0) {
						xAccum += value; xAccum &= 0xffff;
						value = xAccum;
					} else {
						yAccum += value; yAccum &= 0xffff;
						value = yAccum;
					}
					renderer.getRenderer().writeInt(value);
				}
			}
		} while (!end);
		renderer.markDirty();
		return renderer;
	}

	/**
	 * Reads a coordinate from the data stream.
	 * @param data The data stream to read from
	 * @return The coordinate
	 */
	public static int readCoordinate(
			final byte[] data) {
		int a = data[cursor ++] & 0xff;
		// A byte other than 0x80 is a high byte, e.g. 0x12 gives 0x1200. After 0x80, a 0x00 gives
		// 0x8000; otherwise two bytes follow, low byte first, e.g. 80 34 12 gives 0x1234.
		if (a != 0x80) return a << 8;
		a = data[cursor ++] & 0xff;
		if (a == 0x00) return 0x8000;
		int b = data[cursor ++] & 0xff;
		return (b << 8) | a;
	}

	/**
	 * The read position within the data being parsed
	 */
	public static int cursor = 0;

	/**
	 * Running x and y coordinates of the glyph being read
	 */
	public static int xAccum = 0, yAccum = 0;
}
