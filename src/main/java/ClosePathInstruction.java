/**
 * Closes the current contour by joining its last curve's end to its first curve's start, then
 * queues the contour; copying writes opcode 8 and marks the source path done.
 */
public final class ClosePathInstruction extends Instruction {

	public ClosePathInstruction(int v, String s) {
		super(v, s);
	}

	public final void execute(GlyphPath glyph) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		Contour c;
		int max;
		c = glyph.getContour();
		max = c.getCurveCount();
		// An empty contour is neither joined nor queued.
		if (max > 0) {
			Vertex corner;
			// The first curve's start becomes this same end vertex object, so both curves share
			// one vertex.
			corner = c.getCurve(max - 1).getEnd();
			glyph.getContour().getCurve(0).setStart(corner);
			glyph.getCommandQueue().addPath(glyph.getContour());
		}
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		newData.writeInt(8);
		oldData.setDone(true);
	}
}
