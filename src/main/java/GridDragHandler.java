/*
 * While the mouse is dragged, scales the pointer position by the canvas's getBitOn and getBitOff
 * factors into its cursor point, copies that to the anchor point, then repaints.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class GridDragHandler extends MouseMotionAdapter {

	public final GlyphCanvas canvas;

	public GridDragHandler(final GlyphCanvas canvas) {
		this.canvas = canvas;
	}

	public final void mouseDragged(final MouseEvent event) {
		canvas.getCursorPoint().x = canvas.getBitOn() *
				event.getX();
		canvas.getCursorPoint().y = canvas.getBitOff() *
				event.getY();
		// Set the anchor point to match:
		canvas.getAnchorPoint().x =
				canvas.getCursorPoint().x;
		canvas.getAnchorPoint().y =
				canvas.getCursorPoint().y;
		canvas.repaint();
	}

}
