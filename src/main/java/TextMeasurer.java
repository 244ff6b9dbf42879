import java.awt.Component;
import java.awt.FontMetrics;

public class TextMeasurer {
   // The glyph buffer
   public FontCache cache = new FontCache();

   // Build a new text measurer
   public TextMeasurer(Component comp) {
      // The component goes into a static field, so the most recently built measurer sets it for
      // every GlyphCache user.
      GlyphCache.imageComponent = comp;
   }

   // Get width between two characters and two fonts
   public final int getPairWidth(char prev, GlyphFont prevFont,
				    PlotSettings prevSettings, char next,
				    GlyphFont nextFont,
				    PlotSettings nextSettings) {
      // Punctuation is measured through '!', hyphen through 'o' and space through 'H'; every other
      // character is measured as given.
      switch(prev) {
         case '\'': { prev='!'; break; }
         case ',': { prev='!'; break; }
         case '`': { prev='!'; break; }
         case '.': { prev='!'; break; }
         case ';': { prev='!'; break; }
         case ':': { prev='!'; break; }
         case '-': { prev='o'; break; }
         case ' ': { prev='H'; break; }
         default: {}
      }
      // The same mapping is applied to the following character, so both sides of the pair use the
      // substitute glyphs.
      switch(next) {
         case '\'': { next='!'; break; }
         case ',': { next='!'; break; }
         case '`': { next='!'; break; }
         case '.': { next='!'; break; }
         case ';': { next='!'; break; }
         case ':': { next='!'; break; }
         case '-': { next='o'; break; }
         case ' ': { next='H'; break; }
         default: {}
      }
      CharGlyph prevGlyph = cache.getGlyph(prevFont,prevSettings,prev);
      CharGlyph nextGlyph = cache.getGlyph(nextFont,nextSettings,next);
      return GlyphEdges.measureGap(prevGlyph,nextGlyph);
   }

   // Remove a particular font from the font cache
   public final void removeFont(GlyphFont font) {
      // Only evicts this font from the cache; other fonts keep their cached glyphs.
      cache.removeFont(font);
   }

   // Get the backing font cache for this text measurer
	public final FontCache getCache() {
		return cache;
   }

   // Get a character glyph with particular font and settings:
   //   ch:the character to get
   //   font:the font to take the character from
   //   settings:the configuration settings for the font
   public final CharGlyph getGlyph(char ch, GlyphFont font,
				      PlotSettings settings) {
      return cache.getGlyph(font,settings,ch);
   }

   // Find how much of a particular string will fit in a particular amount
   // of space, using a specified font and a set of configuration settings
   //   font:the font to use
   //   settings:the settings for the font
   //   text:the text string to fit
   //   space:the space to fit the text into
   public final int fitLength(GlyphFont font, PlotSettings settings,
		      String text, int space) {
      char[] content = text.toCharArray();
      // Prefixes of length 1 up to length-1 are measured, so empty or one-character text returns
      // its length untested. For "abc", "a" and "ab" are measured; if "ab" reaches space the
      // result is 1.
      int i=1;
      int textLen = content.length;
      while(i < textLen) {
         // test Length
         int textSize = getMetrics(font,settings).charsWidth(content,0,i);
         // >= means a prefix exactly filling the space counts as not fitting.
         if(textSize >= space) {
            // this has exceeded the length, so use former length
            return i-1;
         }
         i++;
      }
      return textLen;
   }

   // Get font metrics corresponding to a particular font
   //   font:the font to get metrics for
   //   plotSettings:the settings to control the plot
	public final FontMetrics getMetrics(GlyphFont font, PlotSettings plotSettings) {
      return new GlyphFontMetrics(font,this,plotSettings);
   }

   // Find the last space character before a particular index in a string
   //   text:the string
   //   index:the last index to scan before
   public static int lastSpaceBefore(String text,int index) {
      // Scans back from index-1 and returns index itself when none is found or index is 0 or less,
      // e.g. ("ab cd",5) gives 2. Index beyond the text length makes charAt throw.
      int pos = index-1;
      if(pos < 0) {
         return index;
      }
      while(pos >= 0) {
         if(text.charAt(pos) == ' ') {
            return pos;
         }
         pos--;
      }
      // no space found
      return index;
   }
}
