/*
 * Parses the Y field and passes the value, with each selected vertex of the active edge list, to
 * the panel's Y-value handler. It then refreshes the panel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class YValueListener implements ActionListener
{
	public final ControlPanel owner;

	public YValueListener(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Drawing.consume(e);
		// Non-numeric text throws NumberFormatException here, before any vertex is changed.
		int value = Integer.parseInt(owner.yField.getText());
		ControlPanel.getCanvasOf(owner).getSelection().forEachSelected(ControlPanel.getCanvasOf(owner).getActiveRenderer().getEdgeList(ControlPanel.getCanvasOf(owner).getGlyphData()),
			owner.createYValueHandler(), Integer.valueOf(value));
		owner.refresh();
	}
}
