public final class LineInstruction extends Instruction {

	public LineInstruction(int v, String s) {
		super(v, s);
	}

	/**
	 * Reads the end point as x then y. The start is the shared current point.
	 */
	public final void execute(GlyphPath glyph) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		Vertex corner = glyph.getTransformQueue().addFromContext(glyph);
		corner.setXPos(glyph.readInt());
		corner.setYPos(glyph.readInt());
		glyph.getContour().addCurve(new LineCurve(InstructionTable.currentPoint, corner));
		// The end becomes the start of the next segment.
		InstructionTable.currentPoint = corner;
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		newData.writeInt(3);
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
	}

	/**
	 * Adds one point for the single queued vertex.
	 */
	public final void transform(GlyphPath glyph, int dx, int dy) {
		glyph.addPoint(dx, dy);
	}

	public final int getArgCount() {
		return 2;
	}
}
