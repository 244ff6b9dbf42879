/**
 * Reads three x,y pairs from the glyph stream as two control points and an end point, adds a cubic
 * curve from the shared current point, and makes the end the new current point. Copying re-emits
 * opcode 5 with the six ints, and transform adds three points, one per vertex.
 */
public final class CubicBezierInstruction extends Instruction {

	public CubicBezierInstruction(int v, String s) {
		super(v, s);
	}

	public final void execute(GlyphPath glyph) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		Vertex start, c0, c1, e;
		start = InstructionTable.currentPoint;
		VertexList queue = glyph.getTransformQueue();
		// Each vertex is queued before its coordinates are read, so its data index records the
		// stream cursor at that moment.
		c0 = queue.addFromContext(glyph);
		c0.setXPos(glyph.readInt());
		c0.setYPos(glyph.readInt());
		c1 = queue.addFromContext(glyph);
		c1.setXPos(glyph.readInt());
		c1.setYPos(glyph.readInt());
		e = queue.addFromContext(glyph);
		e.setXPos(glyph.readInt());
		e.setYPos(glyph.readInt());
		glyph.getContour().addCurve(new Curve(start, c0, c1, e));
		// The next curve instruction starts from this end vertex.
		InstructionTable.currentPoint = e;
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		newData.writeInt(5);
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
	}

	public final void transform(GlyphPath glyph, int dx, int dy) {
		glyph.addPoint(dx, dy);
		glyph.addPoint(dx, dy);
		glyph.addPoint(dx, dy);
	}

	public final int getArgCount() {
		return 6;
	}
}
