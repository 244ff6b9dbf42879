/**
 * Handler that takes a Pair of a vertex and an Integer. It sets that vertex's pair in the active
 * renderer, keeping its x position and using the integer as the second value.
 */
public final class ValueApplyAction extends Handler
{
	public final ControlPanel owner;

	public ValueApplyAction(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void handle(Object data)
	{
		Pair obj = (Pair) data;

		Vertex p = (Vertex) obj.getFirst();
		Integer gdat = (Integer) obj.getSecond();

		ControlPanel.getCanvasOf(owner).getActiveRenderer().getRenderer().setPairAt(p, p.getXPos(), gdat.intValue());
	}
}
