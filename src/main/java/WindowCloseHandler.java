/*
 * Closing the window hides and disposes its frame, reached through getFrame, which returns the
 * frame itself. Iconify and deiconify events are only consumed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class WindowCloseHandler extends WindowAdapter {

	public final MainFrame frame;

	public WindowCloseHandler(final MainFrame f) {
		this.frame = f;
	}

	public final void windowClosing(final WindowEvent event) {
		Drawing.consume(event);
		frame.getFrame().hide();
		frame.getFrame().dispose();
	}

	public final void windowDeiconified(final WindowEvent event) {
		Drawing.consume(event);

	}

	public final void windowIconified(final WindowEvent event) {
		Drawing.consume(event);
	}

}
