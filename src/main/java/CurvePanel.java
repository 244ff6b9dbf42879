/*
 * Shows one glyph's outline in a panel, painting it through an offscreen bitmap. The constructor
 * looks up the glyph's painter in the document's current font, keyed by the first character of the
 * given string, and marks it dirty. setupListeners then attaches the press, drag and key handlers.
 * Each paint fits a drawing area to the panel and rebuilds hints when that area or its offsets
 * change. It then paints into the backing image and copies it to the screen, through
 * Drawing.filter when a scale shift is set.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;

public class CurvePanel extends Panel {
	/**
	 * When true, the drawn area is held to a width of half its height and centred; when false it
	 * fills the whole panel.
	 */
	public boolean keepAspect = true;

	public GlyphCanvas document;
	public PointSelection selection;
	/**
	 * Top-left corner in the panel where the image is drawn; update also compares it against the
	 * panel size to detect a moved area.
	 */
	public int offsetX = 0;
	public int offsetY = 0;
	/**
	 * Starts true and is cleared only after a frame is actually painted, so uniform scaling stays
	 * on until then.
	 */
	public boolean dirty = true;
	public Point mousePoint = new Point();
	public Point dragPoint = new Point();
	public boolean pressed;
	public Bitmap offscreen = new Bitmap();
	public Graphics offscreenGraphics;
	public boolean hasImage;
	public char glyph;
	public ViewSettings glyphData;
	public ControlPanel editor;
	public GlyphPainter renderer;

	public CurvePanel(final String glyph, final GlyphCanvas document,
			final Settings editorSettings,
			final ControlPanel editor) {

		this.keepAspect = editorSettings.isKeepAspect();
		this.document = document;
		this.glyphData = editorSettings.getGlyphData();
		this.editor = editor;
		this.glyph = glyph.charAt(0);

		this.renderer = document.getCurrentFont().getGlyphTable()
				.get(this.glyph);
		this.renderer.markDirty();
		this.selection = new PointSelection();
	}

	public final void setupListeners() {
		addMouseListener(new PressHandler(this));
		addMouseMotionListener(new DragHandler(this));
		addKeyListener(new KeyHandler(this));

		setBackground(Color.white);
		validate();
		repaint();
	}

	// Paints the curves
	public final void paint(final Graphics g) {
		update(g);
	}

	// Redraws the canvas.
	public final void update(final Graphics screenGraphics) {
		final Dimension panelSize = getSize();
		int renderWidth = panelSize.width;
		int renderHeight = panelSize.height;

		// For a 400×500 panel, 800 >= 500 gives a width of 250, then 500 >= 500 gives a height of
		// 500. For a 100×500 panel the width stays 100 and the height becomes 200.
		if (keepAspect) {
			if ((renderWidth << 1) >= renderHeight) {
				renderWidth = renderHeight >> 1;
			}
			if (renderHeight >= (renderWidth << 1)) {
				renderHeight = renderWidth << 1;
			}
		}

		if (dirty) {
			glyphData.setUniformScale(true);
		}

		// Offsets and size are rebuilt when the drawn size differs from the size stored in the
		// style, or the panel's size moves the drawn area.
		if (renderWidth != glyphData.getStyle().getWidth() ||
			renderHeight != glyphData.getStyle().getHeight() ||
			offsetX != (panelSize.width - renderWidth) >> 1 ||
			offsetY != (panelSize.height - renderHeight) >> 1) {
			// For a 400×500 panel with a 250×500 area, offsetX is 75 and offsetY is 0. The whole
			// screen is filled white first, so margins from an earlier, differently placed frame
			// do not remain.
			if (keepAspect) {
				offsetX = (panelSize.width - renderWidth) >> 1;
				offsetY = (panelSize.height - renderHeight) >> 1;
				screenGraphics.setColor(Color.white);
				screenGraphics.fillRect(
						0,
						0,
						99999,
						99999);
			} else {
				offsetX = 0;
				offsetY = 0;
			}
			glyphData.getStyle().setWidth(renderWidth);
			glyphData.getStyle().setHeight(renderHeight);

			// Hints are repainted for the new size; a zero scaled width or height leaves hasImage
			// false and nothing to draw.
			renderer.paintHints(glyphData);
			hasImage = glyphData.getStyle().getScaledWidth() > 0
					&& glyphData.getStyle().getScaledHeight() > 0;
		}
		// The backing image has the scaled size of the frame painted into it, which doubles on
		// the first frame after markDirty.
		if (hasImage && (offscreen.getWidth() != glyphData.getStyle().getScaledWidth() ||
				offscreen.getHeight() != glyphData.getStyle().getScaledHeight())) {
			final Image backingImage = createImage(
					glyphData.getStyle().getScaledWidth(),
					glyphData.getStyle().getScaledHeight());
			offscreen.setImage(backingImage);
		}

		if (hasImage) {
			// The OR is zero only when both scale shifts are zero.
			if ((glyphData.getStyle().getScaleShiftX() |
					glyphData.getStyle().getScaleShiftY()) == 0) {
				offscreenGraphics = offscreen.getGraphics();
				renderer.paint(
					offscreenGraphics,
					glyphData,
					selection);
				screenGraphics.drawImage(
						offscreen.getImage(),
						offsetX,
						offsetY,
						null);
			} else {
				offscreenGraphics = offscreen.getGraphics();
				renderer.paint(
					offscreenGraphics,
					glyphData,
					selection);
				// Here the painted bitmap is marked stale and handed to Drawing.filter with both
				// shifts, and the image the filter returns is what reaches the screen.
				offscreen.markStale();
				screenGraphics.drawImage(
						Drawing.filter(offscreen,
								glyphData.getStyle().getScaleShiftX(),
								glyphData.getStyle().getScaleShiftY()).
									getImage(),
						offsetX,
						offsetY,
						null);
			}
			glyphData.setUniformScale(false);
			dirty = false;
		} else {
			// With no image, the view settings are reset and a repaint is queued, so update runs
			// again.
			requestRedraw();
		}
	}

	public final void requestRedraw() {
		glyphData.reset();
		repaint();
	}

	public final GlyphPainter getRenderer() {
		return renderer;
	}

	public final Point getMousePoint() {
		return mousePoint;
	}

	public final void setPressed(final boolean pressed) {
		this.pressed = pressed;
	}

	public final void setKeepAspect(final boolean keepAspect) {
		this.keepAspect = keepAspect;
	}

	public final boolean isKeepAspect() {
		return keepAspect;
	}

	public final GlyphCanvas getDocument() {
		return document;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final ViewSettings getGlyphData() {
		return glyphData;
	}

	public final char getGlyph() {
		return glyph;
	}

	public final PointSelection getSelection() {
		return selection;
	}

	public final void markDirty() {
		dirty = true;
		repaint();
	}

	public final GlyphPainter getActiveRenderer() {
		return renderer;
	}

}
