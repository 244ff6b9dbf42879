/**
 * Holds a glyph's pixels and top offset, and builds its width, height, bitmap and kerning lazily
 * on first request, caching each in a field.
 */
public class CharGlyph {
   public ByteSlice pixels;
   public int top;
   /**
    * A value of -1 means not yet computed; getWidth fills width from the pixel slice's offset, and
    * getHeight fills height from its length.
    */
   public int width=-1;
   public int height=-1;

	public Bitmap bitmap;
   public GlyphEdges kerning;
   
   public CharGlyph(ByteSlice pixels, int top) {
      this.pixels = pixels;
      this.top = top;
   }

   public final int getWidth() {
      if(width < 0){
         width = getPixels().getOffset();
      }
		return width;
   }

	public final int getHeight() {
      if(height < 0){
		   height=getPixels().getLength();
		}      
		return height;
   }
   
   /**
    * pixels and bitmap are each built from the other when missing, so at least one should be set.
    */
   public final Bitmap getBitmap() {
      if(bitmap == null){
  		   bitmap = Drawing.toBitmap(pixels);
      }
		return bitmap;
   }
   
	public final ByteSlice getPixels() {
      if(pixels == null){
         pixels=Drawing.toByteSlice(bitmap);
      }
		return pixels;
   }

	public final int getTop() {
      return top;
   }

	public final GlyphEdges getKerning() {
	   // Built once from this glyph, then reused by every later call.
	   if(kerning==null){
	      kerning=new GlyphEdges(this);
	   }
		return kerning;
   }
}
