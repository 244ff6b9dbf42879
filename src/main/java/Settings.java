/**
 * Holds editor start-up values: a window size defaulting to 360 by 780, the keep-aspect flag,
 * which the constructor turns on, and one ViewSettings instance that panels built from these
 * settings keep a reference to.
 */
public class Settings {
	public int width = 360;
	public int height = 780;
	public boolean keepAspect;
	public ViewSettings glyphData;

	public Settings() {
		setGlyphData(new ViewSettings());

		keepAspect = true;
	}

	public final void setKeepAspect(final boolean keepAspect1) {
		this.keepAspect = keepAspect1;
	}

	public final boolean isKeepAspect() {
		return keepAspect;
	}

	public final void setHeight(final int height1) {
		this.height = height1;
	}

	public final int getHeight() {
		return height;
	}

	public final void setWidth(final int width1) {
		this.width = width1;
	}

	public final int getWidth() {
		return width;
	}

	public final void setGlyphData(final ViewSettings glyphData1) {
		this.glyphData = glyphData1;
	}

	public final ViewSettings getGlyphData() {
		return glyphData;
	}

}
