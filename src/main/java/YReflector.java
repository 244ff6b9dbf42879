/**
 * Y version of XReflector.reflect. It stretches y from the snap index to the new index, restores
 * the target, then stretches from the old index to the new index.
 */
public final class YReflector extends XReflector {

	public final void reflect(int yPos, VertexList queue, Vertex target, int newY, int snapY, int oldY) {
		int tx = target.getXPos(), ty = target.getYPos();
		queue.stretchBetweenY(snapY, newY, yPos, snapY, newY);
		target.setXPos(tx); //restore x value
		target.setYPos(ty);
		queue.stretchBetweenY(oldY, newY, yPos, newY, oldY);
	}
}
