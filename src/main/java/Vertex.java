/**
 * Mutable integer point with an index into the glyph data stream. Equality and hash use only x and
 * y, so vertices at the same spot but from different stream positions compare equal.
 */
public class Vertex {
public int xPos;
public int yPos;

public Vertex(int x, int y) {
	xPos = x;
	yPos = y;
}

public int dataIndex;

public final boolean equals(Object other) {
	Vertex o = (Vertex) other;
	return (o.xPos == xPos && o.yPos == yPos) ? true : false;
}

public final int hashCode() {
	return 31 * xPos + yPos;
}

public final int getDataIndex() {
	return dataIndex;
}

public final void setXPos(int val) {
	xPos = val;
}

public final int getXPos() {
	return xPos;
}

public final void setYPos(int val) {
	yPos = val;
}

public final int getYPos() {
	return yPos;
}

public Vertex() {
}

public Vertex(GlyphPath context) {
	dataIndex = context.getCursor();
	// Both coordinates stay -1 until the caller reads and sets them.
	xPos = yPos = -1;
}
}
