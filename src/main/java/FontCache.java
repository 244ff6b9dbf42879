/*
 * Keeps one TransformCache per GlyphFont in a Hashtable and creates it on the first lookup. A
 * glyph is therefore found by font, then by transform, then by character. Removing a font drops
 * all of its transform caches at once.
 */
import java.util.Hashtable;

/**
* Maps each font to the glyph caches kept for its transforms
*/

public class FontCache
{

public Hashtable fontCaches;

public FontCache()
{
fontCaches = new Hashtable();
}

public final CharGlyph getGlyph(GlyphFont fp, PlotSettings fegc, char i)
{
// Hashtable.get throws NullPointerException on a null key, so fp must not be null here.
TransformCache fegc_store = (TransformCache) fontCaches.get(fp);

if (fegc_store == null)
{
fegc_store = new TransformCache(fp);
fontCaches.put(fp, fegc_store);
}
return fegc_store.getGlyph(fegc, i);
}

public final void removeFont(GlyphFont fp)
{
if (fontCaches != null && fp != null)
fontCaches.remove(fp);
}

public final void removeGlyph(GlyphFont fp, PlotSettings fegc, char c)
{
if (fontCaches != null)
((TransformCache)fontCaches.get(fp)).removeGlyph(fegc, c);
}

public final void clearAll()
{
fontCaches.clear();
}
}
