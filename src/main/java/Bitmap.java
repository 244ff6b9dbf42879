/*
 * Keeps an AWT image together with a lazily filled array of its packed ARGB pixels. A bitmap built
 * from an image takes its size from that image and starts with no array and the stale flag set. A
 * bitmap built from an array wraps that array in a MemoryImageSource image. getPixels allocates
 * the array when needed and grabs the image into it while pixelsStale is set. After drawing
 * through getGraphics, markStale must be called before getPixels will grab again.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class Bitmap
   implements Cloneable {

   public Image image;
   public int[] pixels;
   public int width, height;
   public boolean pixelsStale = false;


   /**
    * Copies the current pixel array, grabbing first if it is stale, into a new array. The clone
    * therefore shares no pixel storage with this bitmap and gets its own image built from the
    * copy.
    */
   public final Object clone() {
      int[] op = getPixels();
      int[] cp = new int[getPixels().length];
      System.arraycopy(op, 0, cp, 0, op.length);
      return new Bitmap(cp, getWidth(), getHeight());
   }

   public Bitmap(Image image) {
      setImage(image);
   }
      public Bitmap() {
         this.image = null;
         width = -1;
         height = -1;
         pixels = null;
      }

   public Bitmap(Component component, int w, int h) {
      Image image = component.createImage(w, h);
      setImage(image);
   }

   public Bitmap(int[] pixels, int w, int h) {
      initFromPixels(pixels, w, h);
   }

   private final void initFromPixels(int[] pixels, int w, int h) {
      this.pixels = pixels;
      this.width = w;
      this.height = h;
		// wrap the pixel array in an image
      MemoryImageSource mis;
      mis = new MemoryImageSource(w,
				  h,
				  ColorModel.getRGBdefault(),
				  pixels,
				  0,
				  w);
      image = TOOLKIT.createImage(mis);
				 }
   public static Toolkit TOOLKIT = Toolkit.getDefaultToolkit();

   public final void updateSize() {
      // With a null observer, Image.getWidth and getHeight return -1 while the image's size is not
      // yet known.
      width = image.getWidth(null);
      height = image.getHeight(null);
   }

   public final void setImage(Image image) {
      this.image = image;
      if (image != null) {
	 updateSize();
      }
      // The array is dropped rather than only marked stale, so getPixels reallocates it at the new
      // size before grabbing.
      pixels=null;
      pixelsStale=true;
   }

   public final Image getImage() {
      return image;
   }

   public final Graphics getGraphics() {
      return image.getGraphics();
   }

   public final void markStale() {
      pixelsStale = true;
   }

	/**
	 * <P>Read access only. Allocates the array if it is
	 * <B>null</B> or empty and grabs the pixels again when stale.
	 */
   public final int[] getPixels() {
      if ( (pixels == null) || (pixels.length<1) ) {
	 width=getWidth();
	 height=getHeight();
	 pixels=new int[width*height];
      }
      // The grab writes row y starting at index y * width. For example, with width 4 the pixel (1,
      // 2) lands at index 9.
      if (pixelsStale) {
	 pixelsStale=false;
	 PixelGrabber pg;
	 pg = new PixelGrabber(image,
			       0,
			       0,
			       width,
			       height,
			       pixels,
			       0,
			       width);
	 try {
	    pg.grabPixels();
	 } catch (InterruptedException e) {
	    Console.printLine(e.toString());
	 }
      }
      return pixels;
   }

   public final int getWidth() { return width; }

   public final int getHeight() { return height; }

}
