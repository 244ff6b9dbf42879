/**
 * Applies the handled StrokeStyle as the brush style of the owner panel's editor.
 */
public final class ModelHandler extends Handler {
   public final MainPanel owner;
   
   public ModelHandler(MainPanel owner) {
      this.owner=owner;
   }
   
   public final void handle(Object obj) {
      owner.editor.setBrushStyle((StrokeStyle)obj);
   }
}
