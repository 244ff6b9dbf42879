import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class DragHandler
   extends MouseMotionAdapter {

   public final CurvePanel canvas;

   public DragHandler( CurvePanel canvas ) { this.canvas=canvas; }

   /**
    * Converts to glyph units as scale times offset; e.g. scale 4, x 110 and offset 10 give 400.
    * drag receives the previous point and the new one, then mousePoint advances, so each call sees
    * only the latest step.
    */
   public final void mouseDragged (MouseEvent event) {
      int dx=(canvas.getGlyphData().getStyle().getScaleX()) * ( event.getX() - canvas.getOffsetX() );
      canvas.origin.x=dx;
      int dy=(canvas.getGlyphData().getStyle().getScaleY()) * ( event.getY() - canvas.getOffsetY() );
      canvas.origin.y=dy;
      canvas.getActiveRenderer().drag(canvas.mousePoint,canvas.origin,canvas.getGlyphData(),canvas.selection);
	 canvas.mousePoint.x=canvas.origin.x;
	 canvas.mousePoint.y=canvas.origin.y;
      canvas.repaint();
   }
}
