/*
 * Applies the X and Y values typed into CoordinatePanel to the canvas glyph viewport, then asks
 * the canvas to redraw.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CoordinateSetListener implements ActionListener
{
	public final CoordinatePanel owner;

	public CoordinateSetListener(CoordinatePanel _owner)
	{
		owner = _owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == owner.getSetButton())
		{
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text, so the
			// viewport is left as it was.
			int vw = Integer.parseInt(CoordinatePanel.xField.getText());
			int vh = Integer.parseInt(CoordinatePanel.yField.getText());
			ViewSettings glyphdata = owner.getEditor().getCanvas().getGlyphData();
			ScaledViewport vs = glyphdata.getStyle();
			// The copyWith result only takes effect once setViewport stores it back.
			vs = vs.copyWith(vw, vh);
			glyphdata.setViewport(vs);
			owner.getEditor().getCanvas().requestRedraw();
		}
	}
}
