import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Typesets a sample sentence in a face, wrapped to the panel's width, above the face, pen and
 * origin controls.
 */
public class Viewer extends Panel implements ActionListener {
   public static String sampleText =
      "The quick brown fox jumps over the lazy dog. Pack my box with five dozen liquor jugs!";

   public PlotSettings settings;
   public GlyphFont font;
   public TextMeasurer measurer;
   public OptionsPanel controls;
   public TextField xField, yField;
   public Handler xHandler, yHandler;

   public Viewer() {
      settings=PlotSettings.createScaled(48,1,1,new SolidLine(0),true);
      // Glyph images are made with the component the main grid's measurer stored, which outlives
      // this window.
      measurer=new TextMeasurer(GlyphCache.imageComponent);
      controls=new OptionsPanel(new LabelTextHandler(this), new PenWidthHandler(this),
         new RedrawHandler(this), new RedrawHandler(this), new ModelChoiceHandler(this), true);
      xHandler=new OriginXHandler(this);
      yHandler=new OriginYHandler(this);
      Panel origin=new Panel();
      origin.add(new Label("X origin:",Label.RIGHT));
      xField=new TextField(""+settings.getOriginX(),6);
      xField.addActionListener(this);
      origin.add(xField);
      origin.add(new Label("Y origin:",Label.RIGHT));
      yField=new TextField(""+settings.getOriginY(),6);
      yField.addActionListener(this);
      origin.add(yField);
      Panel south=new Panel();
      south.setLayout(new GridLayout(2,1,0,0));
      south.add(controls);
      south.add(origin);
      setLayout(new BorderLayout());
      add(south,BorderLayout.SOUTH);
      setBackground(Color.white);
      addKeyListener(new KeyEchoListener(this));
      // AWT gives a panel that holds components no focus on a click, so a press on the text asks
      // for it, and the typed keys reach KeyEchoListener.
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent evt) { requestFocus(); }
      });
      changeFont(controls.getFaceChoice().getSelectedLabel());
      requestRedraw();
   }

   /**
    * Enter in an origin field hands its text to that field's handler.
    */
   public final void actionPerformed(ActionEvent evt) {
      if (evt.getSource() == xField) xHandler.handle(xField.getText());
      if (evt.getSource() == yField) yHandler.handle(yField.getText());
   }

   /**
    * Bold and Italic apply to Java faces only, as they are outlined.
    */
   public final void changeFont(String face) {
      // The glyph cache knows a font by its name only, so the shown one is evicted first.
      measurer.removeFont(font);
      font=Drawing.createFont(face,getGraphics(),32,128,
         controls.getBoldBox().getState(),controls.getItalicBox().getState());
   }

   /**
    * Reads the Filled and Outline boxes into the settings, then repaints.
    */
   public final void requestRedraw() {
      settings.setShowFill(controls.filledBox.getState());
      settings.getPen().setWidth(controls.outlineBox.getState() ? controls.getWeight() : 0);
      repaint();
   }

   public final void paint(Graphics g) {
      FontMetrics metrics=measurer.getMetrics(font,settings);
      int space=settings.getViewport().getYRange() >> 3;
      String text=sampleText;
      int y=0;
      while (text.length() > 0 && y < getHeight()) {
         int end=measurer.fitLength(font,settings,text,getWidth());
         // Break at the last space that fits; a word wider than the panel is cut.
         if (end < text.length()) end=TextMeasurer.lastSpaceBefore(text,end);
         if (end < 1) end=1;
         char prev='|';
         int x=0;
         for (int i=0; i < end; i++) {
            char ch=text.charAt(i);
            x+=measurer.getPairWidth(prev,font,settings,ch,font,settings)+space;
            CharGlyph glyph=measurer.getGlyph(ch,font,settings);
            g.drawImage(glyph.getBitmap().getImage(),x,y+glyph.getTop(),null);
            prev=ch;
         }
         text=text.substring(end).trim();
         y+=metrics.getHeight();
      }
   }
}
