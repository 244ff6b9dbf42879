public class Instruction {

	/**
	 * returns instruction name
	 */
	public final String toString() {
		return name;
	}

	/**
	 * logs the execution of this instruction provided trace
	 * or exec has been enabled
	 */
	public final void logExecution() {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			Console.printLine(new StringBuffer("Execute instruction: ").append(toString()).toString());
		}
	}

	/**
	 * copies the instruction from oldData to newData;
	 * the base version reports an error and writes opcode 9
	 */
	public void copyTo(GlyphPath oldData, GlyphPath newData) {
		Drawing.reportError(oldData);
		newData.writeInt(9);
	}

	/**
	 * writes arguments in this instruction to file by 
	 * using the group based encoding
	 */
	public void writeArgs(GlyphPath fp) {
		int count;
		count = getArgCount();
		// When the count is 0 nothing is written and prevX and prevY stay as they are.
		InstructionTable.writeCoords(fp, count);
	}

	/**
	 * returns arg count for instruction
	 * most instructions do not have arguments - apart from
	 * line, quad and cubic curves
	 */
	public int getArgCount() {
		return 0;
	}

	/**
	 * applies a point transformation; the base version reports
	 * an error, the line, quad and cubic curve op codes override it
	 */
	public void transform(GlyphPath glyph, int dx, int dy) {
		Drawing.reportError(glyph);
	}

	/**
	 * executes instruction; the base version starts a new
	 * contour with the current point at the origin
	 */
	public void execute(GlyphPath state) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		state.setContour(new Contour(state));
		// This origin vertex is not added to any transform queue.
		InstructionTable.currentPoint = new Vertex(0, 0);
	}

	public String name;

	public Instruction(int v, String s) {
		// The value v is not stored, and name is what toString returns.
		name = s;
	}

	public Instruction(int v, String s, int extra) {
		// The extra value is ignored.
		this(v, s);
	}
}
