/**
 * Handler run for each selected vertex; it lowers the path value found for that vertex. Cases 5
 * and 4 also remove two entries starting at the vertex's data index. Case 3 removes three entries
 * starting at the found position. Any other value leaves the path untouched.
 */
public final class StateAdjustAction extends Handler
{
	public final ControlPanel owner;

	public StateAdjustAction(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void handle(Object data)
	{
		Vertex p = (Vertex) data;
		GlyphPath renderer = ControlPanel.getCanvasOf(owner).getActiveRenderer().getRenderer();

		int dataIndex = p.getDataIndex();
		int index = renderer.findPoint(p);
		int type = renderer.getValue(index);

		// steps the point's value down: 5 -> 4, 4 -> 3, 3 is removed
		switch (type)
		{
		case 3:
			renderer.removeRange(index, 3);
		break;

		case 4:
			renderer.setValue(index, 3);
		renderer.removeRange(dataIndex, 2);
		break;

		case 5:
			renderer.setValue(index, 4);
		renderer.removeRange(dataIndex, 2);
		break;
		}
	}
}
