/*
 * Maps font indices 0, 1 and 2 to small, medium and large plain system fonts; other indices throw.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class FontUtils {
	private static final int[] SIZES = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };

	public static Font getFont(byte font) {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZES[font]);
	}

	public static int getHeight(byte font) {
		return getFont(font).getHeight();
	}
}
