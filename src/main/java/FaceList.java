/**
 * The faces offered by the face menus
 */
public class FaceList {

	/**
	 * The precompiled faces, each stored as fonts/NAME in the resource font.zip
	 */
	public static String[] names = { "lucky" };

	/**
	 * Java's logical faces, outlined by Drawing.createFont
	 */
	public static String[] extraNames = { "Serif", "SansSerif", "Monospaced" };
}
