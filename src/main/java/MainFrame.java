/*
 * Builds a titled top-level window holding one panel in its centre, sizes it, hooks a
 * WindowCloseHandler, and shows it from the constructor.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;

public class MainFrame extends Frame {
	public Panel content;
	public MainFrame self;

	public MainFrame(final String title, final Panel content,
			final int width, final int height) {
		super(title);
		this.content = content;
		this.self = this;

		add("Center", this.content);

		setSize(new Dimension(width, height));

		addWindowListener(new WindowCloseHandler(this));

		validate();
		show();
	}

	public final MainFrame getFrame() {
		return self;
	}

}
