import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
* Caches the rendered glyphs, indexed by character, for one
* font and one transform.
*/

public class GlyphCache
{
public CharGlyph[] glyphs;
public int glyphCount;

/** Have to get a handle on something to do toolkit imaging with */
public static Component imageComponent;

public GlyphCache(GlyphFont fp)
{
// Chars at or above glyphCount, or below 32, are drawn as '*', so the font end must exceed '*'.
glyphCount = fp.getEnd(); // get the limit to what we actually want...
glyphs = new CharGlyph[glyphCount];
}

public final CharGlyph getGlyph(char index, GlyphFont fp, PlotSettings fegc)
{
	if (index >= glyphCount)
		index = '*';
	if (index < 32)
		index = '*';

	if (glyphs[index] == null)
		buildGlyph(index, fp, fegc);

	return glyphs[index];
}

/** When we don't have a cached version of this char */
private final void buildGlyph(char j, GlyphFont fp, PlotSettings fegc)
{
	Viewport vs = fegc.getViewport();
	// Pixels per grid unit; for example, a width of 25 with an x range of 5 gives 5.
	int vpw = vs.getWidth() / vs.getXRange(), vph = vs.getHeight() / vs.getYRange();
	GlyphPainter painter = fp.getGlyphTable().get(j);
	Drawing.check(painter != null, "FEG = null: [" + j + "] - (" + (int)j + ")");
	int width = painter.getMaxX(fegc), height = painter.getMaxY(fegc);

	// A visible pen widens the bitmap by the edge differences.
	if (fegc.getPen().getWidth() > 0)
	{
		width += fegc.getLeftEdge() - fegc.getRightEdge();
		height += fegc.getBottomEdge() - fegc.getTopEdge();
	}

	width = vs.toScaledX(width);
	height = vs.toScaledY(height);
	// Rounds up to the next multiple strictly above; with vpw 5, 23 becomes 25 and 25 becomes 30.
	width = (((width + vpw) / vpw) * vpw);
	height = (((height + vph) / vph) * vph);

	// The bitmap is at least one grid unit in each direction.
	if (width < vpw)
		width = vpw;
	if (height < vph)
		height = vph;

	Bitmap bitmap = new Bitmap(imageComponent, width, height);
	Image image = bitmap.getImage();
	Drawing.check(image != null, "Severe component/image problems...");

	// Without an image the slot stays null, so getGlyph returns null.
	if (image != null)
	{
		Graphics g = image.getGraphics();
		painter.paint(g, fegc, null);
		g.dispose();
		PointHandle handle = Drawing.locateHandle(bitmap, vpw, vph);
		glyphs[j] = new CharGlyph(handle.getPixels(), handle.getTop());
	}
}

public final void removeGlyph(char i)
{
glyphs[i] = null; // just drop the reference, the garbage collector takes care of the rest
}
}
