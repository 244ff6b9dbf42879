import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionHandler implements ActionListener {

	public final ControlPanel editor;

	public ActionHandler(final ControlPanel editor) {
		this.editor = editor;
	}

	public final void actionPerformed(final ActionEvent event) {
		Drawing.consume(event);

		final PointSelection selection = ControlPanel.getCanvasOf(editor).
				getSelection();
		// Applies the delete handler to the selected items over the active renderer's edge list,
		// then clears the selection before refreshing.
		selection.forEachSelected(ControlPanel.getCanvasOf(editor).
				getActiveRenderer().getEdgeList(ControlPanel.getCanvasOf(editor).
						getGlyphData()),
				editor.createDeleteHandler());
		selection.deselectAll();
		editor.refresh();
	}

}
