/*
 * Turns each mouse drag on a CurvePanel into glyph coordinates and lets the active renderer move
 * the selection from the last point to the new one. The new point then becomes the last point, and
 * the canvas repaints.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class DragHandler
   extends MouseMotionAdapter {

   public final CurvePanel canvas;

   public DragHandler( CurvePanel canvas ) { this.canvas=canvas; }

   public final void mouseDragged (MouseEvent event) {
      canvas.dragPoint.x=(canvas.getGlyphData().getStyle().getScaleX()) * ( event.getX() - canvas.getOffsetX() );
      canvas.dragPoint.y=(canvas.getGlyphData().getStyle().getScaleY()) * ( event.getY() - canvas.getOffsetY() );
      canvas.getActiveRenderer().drag(canvas.mousePoint,canvas.dragPoint,canvas.getGlyphData(),canvas.selection);
	 canvas.mousePoint.x=canvas.dragPoint.x;
	 canvas.mousePoint.y=canvas.dragPoint.y;
      canvas.repaint();
   }
}
