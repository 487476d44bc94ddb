/*
 * Holds the play-area size and the Graphics of the current frame, which Game.drawContent sets;
 * every drawing method uses g, so it must be set first. Text takes the colour last passed to
 * useColor, while shapes take their colours as arguments. setText splits text into lines once, and
 * drawWrappedText redraws those lines until the next setText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws on the frame's Graphics: text in the colour of useColor, shapes in their own
public class Renderer {
	public Graphics g;
	public int width;
	public int height;
	public int centerX;
	public int centerY;
	private int color;
	private Vector lines = new Vector();

	public Renderer(int width, int height) {
		this.width = width;
		this.height = height;
		// Centres are integer halves: a width of 176 gives centerX 88.
		centerX = width >> 1;
		centerY = height >> 1;
	}

	public void useColor(int color) {
		this.color = color;
	}

	public void drawPicture(Image image, int x, int y, int anchor) {
		g.drawImage(image, x, y, anchor);
	}

	public void drawAnchoredText(String text, int x, int y, byte font, int anchor) {
		g.setColor(color);
		g.setFont(FontUtils.getFont(font));
		g.drawString(text, x, y, anchor);
	}

	public void drawLeftText(String text, int x, int y, byte font) {
		drawAnchoredText(text, x, y, font, Graphics.TOP | Graphics.LEFT);
	}

	public void drawProgressBar(int x, int y, int w, int h, int fill, int edge) {
		g.setColor(fill);
		g.fillRect(x, y, w, h);
		g.setColor(edge);
		// drawRect covers w+1 by h+1 pixels, so the edge extends one pixel past the fill on the
		// right and bottom.
		g.drawRect(x, y, w, h);
	}

	public void drawBand(int x, int y, int w, int h, int fill, int edge) {
		drawProgressBar(x, y, w, h, fill, edge);
	}

	public void drawUnderline(int x, int y, int w, int color, boolean centred) {
		if (centred) {
			x -= w >> 1;
		}
		g.setColor(color);
		g.drawLine(x, y, x + w, y);
	}

	public void fillDisc(int x, int y, int w, int h, int start, int arc, int color) {
		g.setColor(color);
		g.fillArc(x, y, w, h, start, arc);
	}

	public int getLineHeight(byte font) {
		return FontUtils.getHeight(font);
	}

	// Splits the text into lines no wider than maxWidth
	public void setText(String text, int maxWidth, byte font) {
		Font f = FontUtils.getFont(font);
		lines = new Vector();
		String line = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			// A word joins the current line unless the line already has text and the joined width
			// exceeds maxWidth; a word wider than maxWidth alone still gets its own line.
			if (line.length() > 0 && f.stringWidth(line + " " + word) > maxWidth) {
				lines.addElement(line);
				line = word;
			} else {
				line = line.length() > 0 ? line + " " + word : word;
			}
			start = end + 1;
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
	}

	public void drawWrappedText(int x, int y, byte font, int anchor) {
		int lineHeight = getLineHeight(font);
		for (int i = 0; i < lines.size(); i++) {
			drawAnchoredText((String) lines.elementAt(i), x, y + i * lineHeight, font, anchor);
		}
	}
}
