/*
 * Handles presses and releases on a CurvePanel. A press converts the mouse position to glyph
 * units, lets the active renderer pick a selection, fills the readouts and sets the pressed flag;
 * further presses are ignored until release. A release clears the flag and refreshes the character
 * unless the renderer is selecting. It then finishes the region selection at the last mouse point
 * and marks the canvas dirty.
 */
import java.awt.TextField;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class PressHandler
   extends MouseAdapter {

   public final CurvePanel canvas;

   public PressHandler( CurvePanel canvas ) { this.canvas=canvas; }


   public final void mousePressed (MouseEvent event) {
      if (canvas.pressed) return;
      // Glyph x is the scale factor times the distance from the canvas offset; for example, scale
      // 2, offset 10 and mouse x 60 give 100.
      canvas.mousePoint.x=(canvas.glyphData.getStyle().getScaleX()) * ( event.getX() - canvas.getOffsetX() );
      canvas.mousePoint.y=(canvas.glyphData.getStyle().getScaleY()) * ( event.getY() - canvas.getOffsetY() );

      canvas.getActiveRenderer().select(canvas.mousePoint,canvas.glyphData,canvas.selection);
      updateReadouts();
         canvas.setPressed(true);
      canvas.repaint();
   }

   public final void mouseReleased (MouseEvent event) {
      Drawing.trace(event);
         canvas.setPressed(false);
      if (!canvas.getActiveRenderer().isSelecting()) {
	 		canvas.getDocument().refreshChar(canvas.getGlyph());
	 		}
      canvas.getActiveRenderer().selectRegion(canvas.getMousePoint(),canvas.glyphData,canvas.selection);
      updateReadouts();
      canvas.markDirty();
   }

   // Shows the coordinates of the first selected vertex, or "-" when nothing is selected.
   public final void updateReadouts() {
          TextField xField=canvas.editor.getXField();
          TextField yField=canvas.editor.getYField();
      if (canvas.selection.countSelected()>0) {
         int si=canvas.selection.lastSelected();
            Vertex q=canvas.getActiveRenderer().getEdgeList(canvas.glyphData).get(si);
            int x=q.getXPos();
            int y=q.getYPos();
            xField.setText(""+x);
            yField.setText(""+y);
      } else {
            xField.setText("-");
            yField.setText("-");
      }
   }
}
