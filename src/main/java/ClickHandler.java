import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ClickHandler extends MouseAdapter {
	public final GlyphCanvas canvas;

	public ClickHandler(final GlyphCanvas canvas) {
		this.canvas = canvas;
	}

	public final void mousePressed(final MouseEvent event) {
		if (!canvas.isDragging()) {
			canvas.setDragging(true);
			// Set the anchor point:
			canvas.getAnchorPoint().x = canvas.getBitOn()
					* event.getX();
			canvas.getAnchorPoint().y = canvas.getBitOff()
					* event.getY();
			canvas.repaint();
		}
	}

	public final void mouseReleased(final MouseEvent event) {
		if (canvas.isDragging()) {
			canvas.setDragging(false);
			// Update the anchor point:
			canvas.getAnchorPoint().x = canvas.getBitOn()
					* event.getX();
			canvas.getAnchorPoint().y = canvas.getBitOff()
					* event.getY();
			// dragging is cleared and then set again, so it is true when the editor opens.
			canvas.setDragging(true);
			// Compute the grid cell under the click:
			final int column = event.getX()
					* canvas.getGridColumns()
					/ canvas.getCanvasWidth();
			final int row = event.getY()
					* canvas.getGridRows()
					/ canvas.getCanvasHeight();
			// The code is column + (row + 2) × columns. With 16 columns, row 0 column 1 gives 33.
			canvas.openEditor("" + (char) (column + (row + 2) * canvas.getGridColumns()));
			canvas.repaint();
		}
	}

}
