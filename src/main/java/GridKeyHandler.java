import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class GridKeyHandler extends KeyAdapter {

	/**
	 * The canvas is not kept. This handler only consumes typed keys.
	 */
	public GridKeyHandler(final GlyphCanvas canvas) {
		// Do nothing.
	}

	/**
	 *	Handles a typed key.
	 */
	public final void keyTyped(final KeyEvent event) {
		Drawing.consume(event);

	}

}
