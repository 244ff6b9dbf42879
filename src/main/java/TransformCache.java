import java.util.Hashtable;

/**
* Holds the glyph caches of one font, one per transform, and makes
* sure each gets properly set up
*/

public class TransformCache
{

public GlyphFont fp;
public Hashtable caches;

public TransformCache(GlyphFont fp)
{
caches = new Hashtable();
this.fp = fp;
}

public final GlyphCache getCache(PlotSettings fegc)
{
return (GlyphCache) caches.get(fegc);
}

public final CharGlyph getGlyph(PlotSettings fegc, char index)
{
GlyphCache fc = getCache(fegc);

if (fc == null)
{
fc = new GlyphCache(fp);
Object fegc2 = null;

try
{
// The cache is stored under a clone so that later in-place changes to the caller's fegc do not
// alter the key; lookups match by equals.
fegc2 = fegc.clone();
}
catch (CloneNotSupportedException e)
{
e.printStackTrace();
}

// If cloning failed, fegc2 is null and Hashtable.put throws.
caches.put(fegc2, fc);
}
// The glyph is built with the caller's fegc, not the clone.
return fc.getGlyph(index, fp, fegc);
}

/** Remove a single specific char from the cache for the given transform */
public final void removeGlyph(PlotSettings fegc, char i)
{
GlyphCache fc = getCache(fegc);
// A cache must already exist for this transform.
Drawing.check(fc != null, "Oh dear in remove(), fegc = null");
fc.removeGlyph(i);
}
}
