/*
 * Row of quality controls: a label, the view of a QualityChoice built for the owning Handler, and
 * a Progressive checkbox that starts checked. Checkbox changes reach the owner's handle method
 * with the changed item.
 */
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class QualityPanel extends Panel implements ItemListener {

	public Handler owner;
	public Checkbox progressiveBox;
	public QualityChoice qualityChoice;

	/**
	 *	Creates a new quality panel for the given Handler.
	 */
	public QualityPanel(final Handler sourceFrame) {
		super();
		this.owner = sourceFrame;

		// The choice is given both the owner and this panel.
		qualityChoice = new QualityChoice(owner, this);

		this.add(new Label("Quality:", Label.RIGHT));
		this.add(qualityChoice.getView());

		progressiveBox = new Checkbox("Progressive");
		progressiveBox.setState(true);
		progressiveBox.addItemListener(this);
		this.add(progressiveBox);

		setBackground(new Color(0xD8D8D8));

		this.validate();
		repaint();
	}

	/**
	 *	Passes the changed item on to the owning Handler.
	 */
	public final void itemStateChanged(final ItemEvent itemEvent) {
		// A NullPointerException raised while handling, for example with a null owner, is printed
		// rather than passed back to AWT.
		try {
			if (itemEvent != null) {
				owner.handle(itemEvent.getItem());
			}
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	public final Checkbox getProgressiveBox() {
		return progressiveBox;
	}

	public final QualityChoice getQualityChoice() {
		return qualityChoice;
	}

}
