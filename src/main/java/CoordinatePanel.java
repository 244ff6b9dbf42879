/*
 * Builds a small panel with X and Y text fields, prefilled with 12 and 20, and a Set button.
 * Clicks on Set go to a CoordinateSetListener, which reads the fields and resizes the glyph
 * viewport.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CoordinatePanel extends Panel implements ItemListener
{
	/**
	 * Static, so every CoordinatePanel shares one pair of fields, each new panel replaces them,
	 * and CoordinateSetListener reads them through the class.
	 */
	public static TextField xField, yField;

	public ControlPanel editor;

	public Button setButton;

	public CoordinatePanel(ControlPanel _editor)
	{
		editor = _editor;
		CoordinateSetListener csl = new CoordinateSetListener(this);
		this.add(new Label("X:"));
		xField = new TextField("12");
		this.add(xField);
		this.add(new Label("Y:"));
		yField = new TextField("20");
		this.add(yField);

		setButton = new Button("Set");
		setButton.addActionListener(csl);
		this.add(setButton);

		this.setBackground(new Color(0xe8e8e8));
		this.validate();
		this.repaint();
	}

	public final void itemStateChanged(ItemEvent ig)
	{
		Drawing.consume(ig);
	}

	public final ControlPanel getEditor()
	{
		return editor;
	}

	public final Button getSetButton()
	{
		return setButton;
	}
}
