/**
 * Stretches the queue's x from the snap index to the new index, restores the target vertex's
 * coordinates, then stretches from the old index to the new index.
 */
public class XReflector {

	public XReflector() {
	}

	public void reflect(int yPos, VertexList queue, Vertex target, int newX, int snapX, int oldX) {
		int tx = target.getXPos(), ty = target.getYPos();
		// snapX, newX and oldX serve as vertex indices and as range ends, and yPos serves as the
		// target coordinate.
		queue.stretchBetweenX(snapX, newX, yPos, snapX, newX);
		target.setXPos(tx);
		target.setYPos(ty);
		queue.stretchBetweenX(oldX, newX, yPos, newX, oldX);
	}

	public XReflector(int i) {
		this();
	}
}
