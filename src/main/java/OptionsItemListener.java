/*
 * Turns checkbox changes in a ControlPanel into display settings on its canvas. The event source
 * is compared by identity with each box the panel exposes. The box state is written to the
 * matching glyph-data flag, and the canvas is repainted. The aspect box instead sets keep-aspect
 * on the canvas itself and refreshes the whole panel, so the layout can follow the new ratio.
 */
import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class OptionsItemListener implements ItemListener
{
	public final ControlPanel owner;

	public OptionsItemListener(ControlPanel _owner)
	{
		owner = _owner;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		// Returns early on a null event, since getSource would otherwise throw.
		if (e == null)
			return;

		Object src_check = e.getSource();

		// Each box is matched by identity; the flag it sets is given by the setter call, for
		// example, the fill box drives setShowFill.
		if (src_check == owner.getFillBox())
		{
			owner.getCanvas().getGlyphData().setShowFill(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getUnusedBox())
		{
			// When unchecked, pen width is 0; when checked, it uses the width panel's width.
			owner.getCanvas().getGlyphData().getPen().setWidth(((Checkbox) src_check).getState() ? owner.widthPanel.getPenWidth() : 0);
			// Verbose output is switched on in the inner renderer on every change of this box,
			// whether it becomes checked or unchecked.
			owner.getCanvas().getRenderer().getRenderer().setVerbose(true);
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getPointsBox())
		{
			owner.getCanvas().getGlyphData().setShowPoints(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getEdgesBox())
		{
			owner.getCanvas().getGlyphData().setShowEdges(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getBorderBox())
		{
			owner.getCanvas().getGlyphData().setShowBorder(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getGridBox())
		{
			owner.getCanvas().getGlyphData().setShowGrid(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getSpareBox())
		{
			owner.getCanvas().getGlyphData().setSmooth(((Checkbox) src_check).getState());
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getHintBox())
		{
			owner.getCanvas().getGlyphData().setShowHints(((Checkbox) src_check).getState());
			// As with the unused box, toggling hints also switches the renderer to verbose, and
			// the flag is never switched back off here.
			owner.getCanvas().getRenderer().getRenderer().setVerbose(true);
			owner.getCanvas().repaint();
		}

		if (src_check == owner.getAspectBox())
		{
			owner.getCanvas().setKeepAspect(((Checkbox) src_check).getState());
			owner.refresh();
		}
	}
}
