/**
 * Bound to opcodes 0, 1 and 2 in the instruction table. It reports an error on every path it
 * receives; copying and saving also print a console message and write no opcode.
 */
public final class ErrorInstruction extends Instruction {

	public ErrorInstruction(int v, String s) {
		super(v, s);
	}

	public final void execute(GlyphPath state) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		Drawing.reportError(state);
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		Drawing.reportError(oldData);
		Drawing.reportError(newData);
		Console.printLine("Error (copy)");
	}

	public final void writeArgs(GlyphPath fp) {
		Drawing.reportError(fp);
		Console.printLine("Error (save)");
	}
}
