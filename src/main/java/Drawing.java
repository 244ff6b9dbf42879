import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.PathIterator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers shared by the editor: reporting, drawing in model units, bitmap conversion, font
 * creation, layout and the byte buffer that Save writes out.
 */
public class Drawing {

	/**
	 * Collects the bytes of the glyphs being saved; ButtonListener resets and writes it.
	 */
	public static ByteArrayOutputStream saveBuffer = new ByteArrayOutputStream();

	/**
	 * Marks a value as deliberately unused.
	 */
	public static void ignore(Object value) {
	}

	public static void consume(Object event) {
		if (event instanceof InputEvent)
			((InputEvent) event).consume();
	}

	/**
	 * Prints the message when the condition fails; execution goes on.
	 */
	public static void check(boolean condition, String message) {
		if (!condition)
			Console.printLine(message);
	}

	public static void report(Object value) {
		Console.printLine(String.valueOf(value));
	}

	public static void reportError(GlyphPath path) {
		Console.printLine("Bad instruction at " + path.getCursor());
	}

	public static void trace(Object value) {
		if (InstructionTable.logTrace)
			report(value);
	}

	public static boolean nearlyEqual(int a, int b, int tolerance) {
		return Math.abs(a - b) <= tolerance;
	}

	/**
	 * Stable sort of the whole array; null slots go to the tail.
	 */
	public static void sortArray(Crossing[] items, final ReadingComparator comparator) {
		Arrays.sort(items, (a, b) -> a == null ? (b == null ? 0 : 1)
				: (b == null ? -1 : comparator.compare(a, b)));
	}

	/**
	 * @return The bytes of the entry dir + name of the classpath resource archive
	 */
	public static byte[] readResource(String archive, String dir, String name) {
		try {
			InputStream in = Drawing.class.getResourceAsStream("/" + archive);
			ZipInputStream zip = new ZipInputStream(in);
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (entry.getName().equals(dir + name)) {
					byte[] data = zip.readAllBytes();
					zip.close();
					return data;
				}
			}
			zip.close();
		} catch (IOException e) {
			report(e);
		}
		return null;
	}

	/**
	 * Loads a precompiled face, or outlines the characters [first, last) of a Java face as
	 * GlyphPath programs and normalizes the result.
	 */
	public static GlyphFont createFont(String face, Graphics g, int first, int last,
			boolean bold, boolean italic) {
		for (int i = 0; i < FaceList.names.length; i++)
			if (FaceList.names[i].equals(face))
				return FontLoader.loadFont(face);
		final int size = 1024;
		Font font = new Font(face, (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0), size);
		FontRenderContext frc = (g instanceof Graphics2D) ? ((Graphics2D) g).getFontRenderContext()
				: new FontRenderContext(null, true, true);
		GlyphFont glyphFont = new GlyphFont(face, first, last);
		for (int c = first; c < last; c++) {
			GlyphPainter painter = new GlyphPainter(glyphFont, c);
			Shape outline = font.createGlyphVector(frc, String.valueOf((char) c)).getOutline();
			writeOutline(outline.getPathIterator(null), size, painter.getRenderer());
			painter.markDirty();
			glyphFont.getGlyphTable().put(painter, c);
		}
		glyphFont.normalize();
		return glyphFont;
	}

	/**
	 * Writes each contour as 9 (OpenPath), its segments, a line back to the move-to point when it
	 * ends elsewhere and 8 (ClosePath), largest area first; then 6 (EndGlyph). A contour inside an
	 * even number of others is turned the way Contour.drawContour fills black, the others the way
	 * it fills white, whichever way the face runs them. The offset keeps coordinates above the
	 * baseline non-negative.
	 */
	private static void writeOutline(PathIterator it, int offset, GlyphPath path) {
		Vector contours = new Vector();
		int[] contour = null;
		float[] p = new float[6];
		for (; !it.isDone(); it.next()) {
			int type = it.currentSegment(p);
			if (type == PathIterator.SEG_MOVETO) {
				contour = new int[] { 2, Math.round(p[0]) + offset, Math.round(p[1]) + 2 * offset };
				contours.addElement(contour);
			} else if (type != PathIterator.SEG_CLOSE) {
				int n = (type == PathIterator.SEG_LINETO) ? 1 : (type == PathIterator.SEG_QUADTO) ? 2 : 3;
				for (int i = 0; i < 2 * n; i++)
					p[i] = Math.round(p[i]) + ((i & 1) == 0 ? offset : 2 * offset);
				contour = append(contour, n + 2, p);
				contours.setElementAt(contour, contours.size() - 1);
			}
		}
		int[][] sorted = new int[contours.size()][];
		contours.copyInto(sorted);
		Polygon[] shapes = new Polygon[sorted.length];
		for (int k = 0; k < sorted.length; k++) {
			int[] c = sorted[k];
			if (c[c.length - 2] != c[1] || c[c.length - 1] != c[2])
				sorted[k] = c = append(c, 3, new float[] { c[1], c[2] });
			shapes[k] = new Polygon();
			shapes[k].addPoint(c[1], c[2]);
			for (int i = 3; i < c.length; i += 1 + 2 * (c[i] - 2))
				for (int j = 0; j < c[i] - 2; j++)
					shapes[k].addPoint(c[i + 1 + 2 * j], c[i + 2 + 2 * j]);
		}
		for (int k = 0; k < sorted.length; k++) {
			int depth = 0;
			for (int o = 0; o < sorted.length; o++)
				if (o != k && shapes[o].contains(sorted[k][1], sorted[k][2]))
					depth++;
			if ((area(sorted[k]) > 0) != ((depth & 1) == 0))
				sorted[k] = reverse(sorted[k]);
		}
		Arrays.sort(sorted, (a, b) -> Long.compare(Math.abs(area(b)), Math.abs(area(a))));
		for (int k = 0; k < sorted.length; k++) {
			int[] c = sorted[k];
			if (c.length == 3)
				continue;
			path.writeInt(9);
			for (int i = 3; i < c.length; i++)
				path.writeInt(c[i]);
			path.writeInt(8);
		}
		path.writeInt(6);
	}

	/**
	 * @return The contour {2, x, y, op, args...} with the segment op and its points appended
	 */
	private static int[] append(int[] c, int op, float[] points) {
		int[] grown = new int[c.length + 1 + 2 * (op - 2)];
		System.arraycopy(c, 0, grown, 0, c.length);
		grown[c.length] = op;
		for (int i = 0; i < 2 * (op - 2); i++)
			grown[c.length + 1 + i] = (int) points[i];
		return grown;
	}

	/**
	 * @return The closed contour run the other way round
	 */
	private static int[] reverse(int[] c) {
		int[] r = new int[c.length];
		r[0] = 2;
		r[1] = c[1];
		r[2] = c[2];
		int w = 3;
		for (int i = c.length; i > 3;) {
			int s = 3;
			while (s + 1 + 2 * (c[s] - 2) < i)
				s += 1 + 2 * (c[s] - 2);
			r[w++] = c[s];
			for (int j = c[s] - 4; j >= 0; j--) {
				r[w++] = c[s + 1 + 2 * j];
				r[w++] = c[s + 2 + 2 * j];
			}
			r[w++] = c[s - 2];
			r[w++] = c[s - 1];
			i = s;
		}
		return r;
	}

	/**
	 * @return Twice the signed area of the polygon through the contour's on-curve points, read
	 * from a {2, x, y, op, args...} list; positive for the turning that Contour.drawContour fills
	 * black
	 */
	private static long area(int[] c) {
		long sum = 0;
		int x = c[1], y = c[2];
		for (int i = 3; i < c.length; i += 1 + 2 * (c[i] - 2)) {
			int ex = c[i + 2 * (c[i] - 2) - 1], ey = c[i + 2 * (c[i] - 2)];
			sum += (long) x * ey - (long) ex * y;
			x = ex;
			y = ey;
		}
		return sum + (long) x * c[2] - (long) c[1] * y;
	}

	/**
	 * "Round" gives a SolidLine, "Square" a DashLine and "Uneven" a DotLine.
	 */
	public static StrokeStyle createPen(String label, int width) {
		if ("Square".equals(label))
			return new DashLine(width);
		if ("Uneven".equals(label))
			return new DotLine(width);
		return new SolidLine(width);
	}

	public static void drawSolid(Graphics g, Vertex a, Vertex b, int width, Viewport viewport) {
		drawPen(g, a, b, width, viewport, null);
	}

	public static void drawDashed(Graphics g, Vertex a, Vertex b, int width, Viewport viewport) {
		drawPen(g, a, b, width, viewport, new float[] { 3, 2 });
	}

	public static void drawDotted(Graphics g, Vertex a, Vertex b, int width, Viewport viewport) {
		drawPen(g, a, b, width, viewport, new float[] { 1, 2 });
	}

	/**
	 * A line as thick as the pen reaches on both sides of it, at least one pixel, with round ends;
	 * the dash pattern is in multiples of that thickness.
	 */
	private static void drawPen(Graphics g, Vertex a, Vertex b, int width, Viewport viewport,
			float[] dashes) {
		float thickness = Math.max(1, viewport.toScaledX(width << 1));
		if (dashes != null)
			for (int i = 0; i < dashes.length; i++)
				dashes[i] *= thickness;
		Graphics2D g2 = (Graphics2D) g;
		java.awt.Stroke old = g2.getStroke();
		g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10,
				dashes, 0));
		drawSegment(g, a, b, 0, viewport);
		g2.setStroke(old);
	}

	/**
	 * Draws the pen along each edge of the closed model-space polygon.
	 */
	public static void strokePath(Graphics g, Polygon polygon, StrokeStyle pen, Viewport viewport) {
		for (int i = 0; i < polygon.npoints; i++) {
			int j = (i + 1) % polygon.npoints;
			pen.draw(g, new Vertex(polygon.xpoints[i], polygon.ypoints[i]),
					new Vertex(polygon.xpoints[j], polygon.ypoints[j]), viewport);
		}
	}

	public static void drawSegment(Graphics g, Vertex a, Vertex b, int style, Viewport viewport) {
		g.drawLine(viewport.toScaledX(a.getXPos()), viewport.toScaledY(a.getYPos()),
				viewport.toScaledX(b.getXPos()), viewport.toScaledY(b.getYPos()));
	}

	public static void drawGridLine(Graphics g, Vertex a, Vertex b, int length, Viewport viewport) {
		drawSegment(g, a, b, length, viewport);
	}

	/**
	 * Draws the rectangle with corners a and b, dashed.
	 */
	public static void drawStyled(Graphics g, Vertex a, Vertex b, int style, Viewport viewport) {
		int x0 = viewport.toScaledX(a.getXPos()), y0 = viewport.toScaledY(a.getYPos());
		int x1 = viewport.toScaledX(b.getXPos()), y1 = viewport.toScaledY(b.getYPos());
		Graphics2D g2 = (Graphics2D) g;
		java.awt.Stroke old = g2.getStroke();
		g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10,
				new float[] { 4, 4 }, 0));
		g.drawRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
		g2.setStroke(old);
	}

	/**
	 * The slice holds gray bytes row after row; offset is the width and length the row count.
	 * Each gray becomes black ink as opaque as the gray is dark, so neighbouring glyphs drawn
	 * over each other keep their ink.
	 */
	public static Bitmap toBitmap(ByteSlice slice) {
		int w = slice.getOffset(), h = slice.getLength();
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (0xff - (slice.getData()[i] & 0xff)) << 24;
		return new Bitmap(pixels, w, h);
	}

	/**
	 * The gray of each pixel as it shows on white.
	 */
	public static ByteSlice toByteSlice(Bitmap bitmap) {
		int[] pixels = bitmap.getPixels();
		byte[] data = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
			data[i] = (byte) (0xff - (pixels[i] >>> 24) * (0xff - gray(pixels[i])) / 0xff);
		return new ByteSlice(data, bitmap.getWidth(), bitmap.getHeight());
	}

	private static int gray(int argb) {
		return (((argb >> 16) & 0xff) + ((argb >> 8) & 0xff) + (argb & 0xff)) / 3;
	}

	/**
	 * Averages each vpw x vph block of the rendered glyph to one gray byte and crops the blank
	 * rows at top and bottom; the handle's top is the number of rows cropped at the top.
	 */
	public static PointHandle locateHandle(Bitmap bitmap, int vpw, int vph) {
		int[] pixels = bitmap.getPixels();
		int w = bitmap.getWidth() / vpw, h = bitmap.getHeight() / vph;
		byte[] data = new byte[w * h];
		int top = h, bottom = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int sum = 0;
				for (int by = 0; by < vph; by++)
					for (int bx = 0; bx < vpw; bx++)
						sum += gray(pixels[(y * vph + by) * bitmap.getWidth() + x * vpw + bx]);
				int v = sum / (vpw * vph);
				data[y * w + x] = (byte) v;
				if (v != 0xff) {
					top = Math.min(top, y);
					bottom = y + 1;
				}
			}
		}
		if (top >= bottom)
			top = bottom = 0;
		byte[] cropped = new byte[w * (bottom - top)];
		System.arraycopy(data, top * w, cropped, 0, cropped.length);
		return new PointHandle(new ByteSlice(cropped, w, bottom - top), top);
	}

	/**
	 * Box average down by 2 to the shift on each axis, colours kept.
	 */
	public static Bitmap filter(Bitmap bitmap, int shiftX, int shiftY) {
		int[] pixels = bitmap.getPixels();
		int sx = 1 << shiftX, sy = 1 << shiftY;
		int w = bitmap.getWidth() / sx, h = bitmap.getHeight() / sy;
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, gr = 0, b = 0;
				for (int by = 0; by < sy; by++) {
					for (int bx = 0; bx < sx; bx++) {
						int p = pixels[(y * sy + by) * bitmap.getWidth() + x * sx + bx];
						a += (p >>> 24);
						r += (p >> 16) & 0xff;
						gr += (p >> 8) & 0xff;
						b += p & 0xff;
					}
				}
				int n = sx * sy;
				out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((gr / n) << 8) | (b / n);
			}
		}
		return new Bitmap(out, w, h);
	}

	/**
	 * Each row's left edge becomes the least of it and its neighbours.
	 */
	public static int[] adjustLeftEdges(CharGlyph glyph, int[] edges) {
		return adjustEdges(edges, -1);
	}

	/**
	 * Each row's right edge becomes the greatest of it and its neighbours.
	 */
	public static int[] adjustRightEdges(CharGlyph glyph, int[] edges) {
		return adjustEdges(edges, 1);
	}

	private static int[] adjustEdges(int[] edges, int sign) {
		int[] adjusted = new int[edges.length];
		for (int i = 0; i < edges.length; i++) {
			adjusted[i] = edges[i];
			if (i > 0 && (edges[i - 1] - adjusted[i]) * sign > 0)
				adjusted[i] = edges[i - 1];
			if (i + 1 < edges.length && (edges[i + 1] - adjusted[i]) * sign > 0)
				adjusted[i] = edges[i + 1];
		}
		return adjusted;
	}

	/**
	 * Lays the glyph's vertices out by the settings' origin: scaled by originY / 1024, the
	 * program's fixed-point 1.0, and moved right by originX.
	 */
	public static void updateLayout(GlyphPainter painter, PlotSettings params) {
		VertexList vertices = painter.getRenderer().getTransformQueue();
		for (int i = 0; i < vertices.size(); i++) {
			Vertex v = vertices.get(i);
			v.setXPos(v.getXPos() * params.getOriginY() / 1024 + params.getOriginX());
			v.setYPos(v.getYPos() * params.getOriginY() / 1024);
		}
	}

	/**
	 * Invalidates each contour, so outlines are rebuilt from the moved vertices.
	 */
	public static void updateEdges(GlyphPainter painter, PlotSettings params) {
		painter.getRenderer().getCommandQueue().forEachPath(new Handler());
	}

	public static void recordOpcode(byte opcode) {
		saveBuffer.write(opcode);
	}

	public static void writeByte(byte value) {
		saveBuffer.write(value);
	}
}
