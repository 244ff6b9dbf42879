import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RefreshListener implements ActionListener {
   public final MainPanel owner;
   
   public RefreshListener(MainPanel owner) {
      this.owner=owner;
   }
   
   /**
    * Any action, whatever its source, saves all editor data and redraws the grid with it.
    */
   public final void actionPerformed(ActionEvent evt) {
      Drawing.ignore(evt);
      owner.editor.saveAll();
      owner.editor.refreshAll();
   }
}
