/*
 * Starts the program, takes the editor canvas from its panel, then checks the canvas font name,
 * the frame title, and which character cells are inked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
   @Test
   public void theGridShowsTheLuckyFace() throws Exception {
      GlyphCanvas grid = Program.start().panel.getEditor();
      Program.onEdt(() -> {
         assertEquals("lucky", grid.getCurrentFont().name);
         assertEquals("FE", Program.applet.frame.getTitle());
         assertTrue(Program.inked(Program.cell('A')));
         // Space is the negative case: its cell must stay uninked while 'A' shows ink.
         assertFalse(Program.inked(Program.cell(' ')));
      });
   }
}
