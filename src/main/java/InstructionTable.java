public abstract class InstructionTable {

	public static Instruction[] instructions = new Instruction[12];

	public static boolean logTrace = false;

	public static boolean logExec = false;

	/**
	 * prevX and prevY are running totals across writeCoords calls and are cleared only by reset.
	 */
	public static int prevX = 0;

	public static int prevY = 0;

	/**
	 * Shared by all curve instructions as the start of the next segment.
	 */
	public static Vertex currentPoint = new Vertex(-1, -1);

	/**
	 * Call before each new encoding so the first deltas are taken from 0.
	 */
	public static void reset() {
		prevX = 0;
		prevY = 0;
	}

	static {
		// Slots 10 and 11 stay null.
		instructions[0] = new ErrorInstruction(0, "Error");
		instructions[2] = instructions[0];
		instructions[1] = instructions[0];
		instructions[3] = new LineInstruction(3, "StraightLine");
		instructions[4] = new QuadraticBezierInstruction(4, "QuadraticBezier");
		instructions[5] = new CubicBezierInstruction(5, "CubicBezier");
		// OpenPath uses the base execute, which starts a new contour.
		instructions[9] = new Instruction(9, "OpenPath", 0);
		instructions[8] = new ClosePathInstruction(6, "ClosePath");
		instructions[6] = new EndGlyphInstruction(6, "EndGlyph");
		instructions[7] = new EndFontInstruction(7, "EndFont");
	}

	// Each coordinate is rounded to its high byte and written as the
	// delta from the previous coordinate on the same axis (even
	// indices are x, odd indices are y). A delta byte of 0x80 is
	// followed by an extra zero byte.
	public static void writeCoords(GlyphPath fp, int count) {
		int z = 0;
		int delta = 0, x = 0;
		while (z < count) {
			x = fp.readInt();
			// For example, x=0x1234 plus 128 gives 0x12B4, which masks to 0x1200. With prevX at 0
			// this writes byte 0x12.
			delta = ((x + 128) & 0x0000FF00) - (((z & 1) == 0) ? prevX : prevY);
			if ((z & 1) == 0) prevX += delta; else prevY += delta;
			delta = ((delta >> 8)) & 0xFF;
			Drawing.writeByte((byte) delta);
			if (delta == 128) Drawing.writeByte((byte) 0);
			++z;
		}
	}
}
