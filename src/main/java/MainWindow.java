/*
 * Creates a frame with the given panel in its center and sizes it to w by h. It attaches a
 * PopupWindowListener and shows itself at the end of construction.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;

public class MainWindow extends Frame
{
	public Panel	con;
	public MainWindow self;

	public MainWindow(String wintitle, Panel tcon, int w, int h)
	{
		super(wintitle);
		con = tcon;

		self = this;

		this.add("Center", con);
		this.setSize(new Dimension(w, h));
		this.addWindowListener(new PopupWindowListener(this));
		this.validate();
		this.show();
	}

	public final MainWindow getWindow()
	{
		return self;
	}
}
