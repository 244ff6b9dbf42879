/*
 * Routes button clicks from a ControlPanel by comparing the event source to its buttons by
 * identity. The defaults button pushes the canvas glyph data, frame size and aspect flag back to
 * the owner as its edit state. The spare button dumps the command queue, renderer and selection to
 * output.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CommandListener implements ActionListener
{
	public final ControlPanel owner;

	public CommandListener(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Object check = e.getSource();

		if (check == owner.defaultsButton)
		{
			owner.getOwner().setEditState(owner.getCanvas().getGlyphData(),
				owner.getFrame().getWidth(),
				owner.getFrame().getHeight(),
				owner.getCanvas().isKeepAspect());
		}

		if (check == owner.spareButton)
		{
			ControlPanel.getCanvasOf(owner).getRenderer().getRenderer().getCommandQueue().dump();
			ControlPanel.getCanvasOf(owner).getRenderer().getRenderer().dump();
			ControlPanel.getCanvasOf(owner).getSelection().printSelection();
		}
	}
}
