/**
 * On execution, sets the path state done; copying writes opcode 6 to the new path and marks the
 * source path done.
 */
public final class EndGlyphInstruction extends Instruction {

	public EndGlyphInstruction(int v, String s) {
		super(v, s);
	}

	public final void execute(GlyphPath state) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		state.setDone(true);
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		newData.writeInt(6);
		oldData.setDone(true);
	}
}
