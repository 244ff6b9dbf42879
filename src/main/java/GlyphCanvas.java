import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws one character cell per update call and repaints until every cell from firstChar up to
 * maxchar has been drawn, then draws the grid lines.
 */
public class GlyphCanvas extends Canvas
{

	/** Affects how the display cycles as it draws */
	public char firstChar = (char) 32, lastChar = (char) 128;

	/** Where drawing restarts when cells are still pending */
	public char reset_j = firstChar;

	/** Internal counter for which char is being drawn */
	public char j = 0;

	/** Internal counter for what char is next to be drawn */
	public char maxchar = 0;

	/** Number of rows and columns in the display */
	public int cols = 16, rows = 6;

	/** Grid position of the drag start */
	public Point start = new Point();

	/** Grid position of the drag-current */
	public Point off = new Point();

	/** Are we in a drag? */
	public boolean drag;

	/** Set when the font must be read in on the next update */
	public boolean newfile = true;

	/** How many entries we need in the cache for all the glyphs */
	public int tcharcount = 256;

	/** Drawing state of each character cell */
	public ToggleState[] cached_glyphs = new ToggleState[tcharcount];

	/** On and off masks used in several places + accessors */
	public int onmask, offmask;

	/** Reference to the current font */
	public GlyphFont fontholder;

	/** Internal states to detect resizing */
	public int oldw, oldh;

	/** The cache used in drawing the current stuff */
	public TextMeasurer fc;

	/** The master object holding the glyph edit settings */
	public Settings glyph_data = new Settings();

	/** The font options panel; supplies the font face and style */
	public OptionsPanel controls;

	/** The controller panel; used by this one to get settings */
	public QualityPanel controller;

	/** How to transform the glyphs on display... */
	public PlotSettings fegc;

	/**
	 * The cache cells must exist before resetLimits or any settings call indexes them.
	 */
	public GlyphCanvas()
	{
		this.addMouseListener(new ClickHandler(this));
		this.addMouseMotionListener(new GridDragHandler(this));
		this.addKeyListener(new GridKeyHandler(this));
		this.setBackground(Color.white);

		initBits();

		for (int i = 0; i < tcharcount; i++)
			cached_glyphs[i] = new ToggleState();

		resetLimits();
		fc = new TextMeasurer(this);

		fegc = PlotSettings.createScaled(2, 1, 1, new SolidLine(0), true);

		this.validate();
		this.repaint();
	}

/** Reset the counters for drawing */
private final void resetLimits()
{
// The drawing range is [firstChar, lastChar); a 256-entry cache covers 32..127.
j = firstChar;
reset_j = j;
maxchar = lastChar;
}

public final void applySettings()
{
// controller must be set through setController before this runs.
int defaultState = controller.getQualityChoice().getSelectedIndex();

for (int char_i = firstChar; char_i < lastChar; char_i++)
cached_glyphs[char_i].setDefaultState(defaultState);
}

/**
* Clear all the cache entries
*/
public final void clearCells()
{
for (int char_i = firstChar; char_i < lastChar; char_i++)
cached_glyphs[char_i].setState(0); // zero default
}

public final void reset()
{
resetLimits();
clearCells();
this.repaint();
}

public final void paint(Graphics g)
{
// A full paint restarts from firstChar, so every cell is drawn again.
resetLimits();
this.update(g);
}

public final void update(Graphics g)
{
// The font is loaded lazily on the first update because it needs a Graphics; controls must already
// be set.
if (newfile)
{
newfile = false;
loadFont(controls.getFaceChoice().getChoice().getSelectedItem(), g);
}

Dimension d = this.getSize();

// Cell size comes from oldw and oldh, so a resize drops every cached bitmap and redraws all cells.
if ((d.width != oldw) || (d.height != oldh))
{
oldw = d.width;
oldh = d.height;
fc.getCache().clearAll();
resetLimits();
clearCells();
}

if (j >= maxchar)
{
// While any cell is not at its default state, drawing loops back to reset_j.
if (hasPendingCells())
{
j = reset_j;
this.repaint();
}

// draw the black grid lines
g.setColor(Color.black);

// For example, oldw 640 and cols 16 put a line every 40 px.
for (int i = 1; i < cols; i++)
g.drawLine((oldw * i / cols), 0, (oldw * i / cols), 1999);

for (int i = 1; i < rows; i++)
g.drawLine(0, (oldh * i / rows), 1999, (oldh * i / rows));
}
else
{
// Only one cell is drawn per update; the repaint below schedules the next one.
ToggleState ts = cached_glyphs[j];
boolean progressive = controller.getProgressiveBox().getState();

if (!ts.isAtDefault())
{
if (progressive)
ts.advanceState();
else
ts.resetToDefault();
}

// the position in the grid of this char
int tx = j % cols, ty = (j / cols) - 2;
// the size of this grid reduced to avoid drawing over the lines
int gridw = (oldw / cols) - 3, gridh = (oldh / rows) - 3;

g.setColor(Color.white);
g.fillRect(((oldw * tx) / cols) + 1, ((oldh * ty) / rows) + 1, gridw + 2, gridh + 2);

int mode = ts.getState();
// Each viewport is half as wide as tall; for example, gridw 37 and gridh 50 give ul 50 and a 25x50
// viewport, shifted by mode.
int ul = Math.min(gridw << 1, gridh);
Viewport vs = new Viewport((ul >> 1) * mode, ul * mode, ul >> 1, ul);

// now set the current transform data for the transform - and check for cached values!
fegc.setViewport(vs);

// fegc is changed in place here; the cache stores its own clone as the key.
CharGlyph cachedglyph = fc.getGlyph(j, fontholder, fegc);

Drawing.check(cachedglyph != null, "A problem with a cached_glyph being null");
Bitmap compo = cachedglyph.getBitmap();

int yy = cachedglyph.getTop();
g.drawImage(compo.getImage(), ((oldw * tx) / cols) + 2, (oldh * ty / rows) + yy + 2, null);
this.repaint();
j++;
}
}

private final boolean hasPendingCells()
{
for (int char_i = firstChar; char_i < lastChar; char_i++)
{
if (!cached_glyphs[char_i].isAtDefault())
return true;
}
return false;
}

public final void flushCache()
{
fc.removeFont(fontholder);
}

public final void loadFont(String tface, Graphics g)
{
flushCache();

boolean styleBold = controls.getBoldBox().getState();
boolean styleItalic = controls.getItalicBox().getState();

fontholder = Drawing.createFont(tface, g, firstChar, lastChar, styleBold, styleItalic);
}

public final void setControls(OptionsPanel _controls)
{
controls = _controls;
}

/** Simply sets up the on and off bits */
private final void initBits()
{
onmask = (1 << 0);
offmask = (1 << 0);
}

public final void openEditor(String locn)
{
ControlPanel e = new ControlPanel(locn, this, glyph_data);

e.setFrame(new MainFrame("Edit character - " + locn, e, glyph_data.getWidth(), glyph_data.getHeight()));
e.getFrame().show();
}

/**
* Whenever something that directly modifies the display of
* the character happens, this method should be called to
* flag the char as no longer being valid, widening the range
* of chars to redraw.
*/
private final void includeChar(char i)
{
// If the last range has been finished, it is emptied (j at the char maximum, maxchar 0) so the min
// and max below start from just this char.
if (j == maxchar)
{
j = (char)65535;
maxchar = 0;
}

if (j > i)
j = i;

if (maxchar <= i)
maxchar = (char) (i + 1);

// The pending-cell loop restarts from the lowest char that was included.
reset_j = j;

cached_glyphs[i].setState(0); // reset to the zero state for now
this.repaint();
}

private final void removeCachedChar(PlotSettings fegc, char c)
{
fc.getCache().removeGlyph(fontholder, fegc, c);
}

public final void clearCache()
{
fc.getCache().removeFont(fontholder);
}

/** Drops one char from the cache and marks it for redrawing */
public final void refreshChar(char i)
{
removeCachedChar(fegc, i);
includeChar(i);
}

/** Binds the current glyph data to the painter of each char */
public final void saveAll()
{
for (int char_i = firstChar; char_i < lastChar; char_i++)
{
// fontholder must already be loaded, which happens in the first update.
GlyphPainter fd = fontholder.getGlyphTable().get(char_i);
new RenderPanel(fd).bind(glyph_data.getGlyphData());
}
}

public final GlyphFont getCurrentFont()
{
return fontholder;
}

public final void setEditState(ViewSettings _glyph_data,int w, int h, boolean aspect)
{
glyph_data.setGlyphData(_glyph_data);
glyph_data.setWidth(w);
glyph_data.setHeight(h);
glyph_data.setKeepAspect(aspect);
}

public final int getBitOn()
{
return onmask;
}

public final int getBitOff()
{
return offmask;
}

public final int getCanvasWidth()
{
return oldw;
}

public final int getCanvasHeight()
{
return oldh;
}

public final int getGridColumns()
{
return cols;
}

public final int getGridRows()
{
return rows;
}

public final Point getAnchorPoint()
{
return start;
}

public final void setDragging(boolean _drag)
{
drag = _drag;
}

public final boolean isDragging()
{
return drag;
}

public final Point getCursorPoint()
{
return off;
}

public final void changeFont(String font)
{
// Component.getGraphics returns null while the canvas is not displayable.
loadFont(font, this.getGraphics());
refreshAll();
}

public final void setPenWidth(int width)
{
fegc.getPen().setWidth(width);
refreshAll();
}

public final void setShowFill(boolean flag)
{
fegc.setShowFill(flag);
refreshAll();
}

public final void setBrushStyle(StrokeStyle brush)
{
fegc.setPen(brush);
refreshAll();
}

public final void refreshAll()
{
// The face is set again and every cell is cleared and redrawn.
flushCache();
reset();
}

public final void setController(QualityPanel _controller)
{
controller = _controller;
}
}
