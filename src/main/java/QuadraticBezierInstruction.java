/**
 * Reads a control point and an end point from the glyph stream, adds a quadratic curve from the
 * shared current point, and makes the end the new current point. Copying re-emits opcode 4 with
 * its four ints, and transform adds two points, one per vertex.
 */
public final class QuadraticBezierInstruction extends Instruction {

	public QuadraticBezierInstruction(int v, String s) {
		super(v, s);
	}

	public final void execute(GlyphPath glyph) {
		if (InstructionTable.logExec | InstructionTable.logTrace) {
			logExecution();		
		}
		Vertex start, c, e;
		// The start is the shared vertex object itself, so the previous curve's end and this
		// curve's start are one instance.
		start = InstructionTable.currentPoint;
		VertexList queue = glyph.getTransformQueue();
		c = queue.addFromContext(glyph);
		c.setXPos(glyph.readInt());
		c.setYPos(glyph.readInt());
		e = queue.addFromContext(glyph);
		e.setXPos(glyph.readInt());
		e.setYPos(glyph.readInt());
		glyph.getContour().addCurve(new QuadCurve(start, c, e));
		InstructionTable.currentPoint = e;
	}

	public final void copyTo(GlyphPath oldData, GlyphPath newData) {
		newData.writeInt(4);
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
		newData.writeInt(oldData.readInt());
	}

	public final void transform(GlyphPath glyph, int dx, int dy) {
		glyph.addPoint(dx, dy);
		glyph.addPoint(dx, dy);
	}

	public final int getArgCount() {
		return 4;
	}
}
