public class CharGlyph {
   public ByteSlice font;
   public int index;
   /**
    * -1 marks the value as not yet computed, so the getters fill it on first call; any negative
    * value is recomputed again.
    */
   public int ascent=-1;
   public int descent=-1;

	public Bitmap info;
   public GlyphEdges kerning;
   
   public CharGlyph(ByteSlice font, int index) {
      this.font = font;
      this.index = index;
   }

   public final int getAscent() {
      if(ascent < 0){
         ascent = getFont().getOffset();
      }
		return ascent;
   }

	public final int getDescent() {
      if(descent < 0){
		   descent=getFont().getLength();
		}      
		return descent;
   }
   
   /**
    * font and info are each built from the other when missing, so at least one should be set.
    */
   public final Bitmap getInfo() {
      if(info == null){
  		   info = Drawing.toBitmap(font);
      }
		return info;
   }
   
	public final ByteSlice getFont() {
      if(font == null){
         font=Drawing.toByteSlice(info);
      }
		return font;
   }

	public final int getIndex() {
      return index;
   }

	public final GlyphEdges getKerning() {
	   if(kerning==null){
	      kerning=new GlyphEdges(this);
	   }
		return kerning;
   }
}
