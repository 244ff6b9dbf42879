/*
 * Copies the panel's X input field text into its X readout; the event goes to Drawing.consume
 * first.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CopyToXListener implements ActionListener
{
	public final ControlPanel owner;

	public CopyToXListener(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Drawing.consume(e);
		owner.xReadout.setText(owner.xField.getText());
	}
}
