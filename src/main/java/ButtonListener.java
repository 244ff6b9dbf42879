import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared by the Resize, Demo and Save buttons; each is matched by identity.
 */
public final class ButtonListener implements ActionListener {
   public final MainPanel owner;

   public ButtonListener(MainPanel owner) {
      this.owner=owner;
   }

   public final void actionPerformed(ActionEvent evt) {
      Object source=evt.getSource();
      if (source == owner.getResizeButton()) {
         owner.getEditor().getCurrentFont().normalize();
         owner.getEditor().refreshAll();
      }
      if (source == owner.getDemoButton()) {
         owner.showHelp("Demo");
      }
      if (source == owner.getSaveButton()) {
         FileDialog dialog=new FileDialog(owner.getFrame(),"Save",FileDialog.SAVE);
         dialog.setFilenameFilter(new CffFilenameFilter());
         dialog.show();
         // A cancelled dialog has no file, and nothing is written.
         if (dialog.getFile() != null) {
            save(dialog.getDirectory()+dialog.getFile());
         }
      }
   }

   /**
    * Writes the glyphs 32..127 in order, in the format that FontLoader reads.
    */
   public final void save(String path) {
      GlyphFont font=owner.getEditor().getCurrentFont();
      Drawing.saveBuffer.reset();
      for (int i=32; i < 128; i++) {
         font.getGlyphTable().get(i).getRenderer().replay();
      }
      try {
         FileOutputStream out=new FileOutputStream(path);
         Drawing.saveBuffer.writeTo(out);
         out.close();
      } catch (IOException e) {
         Drawing.report(e);
      }
   }
}
