/*
 * Static slot for the canvas, which Game's constructor fills.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class CanvasHolder {
	public static Canvas canvas;
}
