/*
 * Copies the panel's Y readout text into its Y input field; the event goes to Drawing.consume
 * first.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CopyFromYListener implements ActionListener
{
	public final ControlPanel owner;

	public CopyFromYListener(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		Drawing.consume(e);
		owner.yField.setText(owner.yReadout.getText());
	}
}
