/*
 * Shared base for menu-style screens. draw clears the area to white, centres the title at the top
 * and resets the soft-key labels. It then lets a subclass's drawBody fill the middle and set
 * labels or a caption, and finally draws the caption and the three labels along the bottom.
 * moveSelection steps a wrapping index through menuItems on codes 50 (up) and 56 (down), as mapKey
 * returns them. All drawing goes through the shared renderer, whose Graphics must be set for the
 * frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public abstract class BaseScreen extends GameContext implements Screen {
	public int[] menuItems;
	public String title = "";
	public int selectedIndex;
	private String caption = "";
	private final String[] labels = { "", "", "" };

	// Turns game actions and soft keys into the codes the screens switch on
	public int mapKey(int action, int key) {
		switch (action) {
		case Canvas.UP:
			return 50;
		case Canvas.DOWN:
			return 56;
		case Canvas.LEFT:
			return 52;
		case Canvas.RIGHT:
			return 54;
		case Canvas.FIRE:
			return 53;
		}
		// Soft keys are checked only when the action is none of the five above; with the starting
		// GameSettings values, -6 confirms and -7 goes back.
		if (key == GameSettings.confirmKey) {
			return 53;
		} else if (key == GameSettings.backKey) {
			return -8;
		}
		return key;
	}

	public void moveSelection(int n) {
		if (n == 50) {
			// Adding length before subtracting keeps the index non-negative: with 3 items, index 0
			// moves to 2.
			selectedIndex = (selectedIndex + menuItems.length - 1) % menuItems.length;
		} else if (n == 56) {
			selectedIndex = (selectedIndex + 1) % menuItems.length;
		}
	}

	public void draw() {
		renderer.drawBand(0, 0, renderer.width, renderer.height, 0xffffff, 0xffffff);
		renderer.useColor(0);
		renderer.drawAnchoredText(title, renderer.centerX, 2, (byte) 2, Graphics.TOP | Graphics.HCENTER);
		// Labels are reset before drawBody, so a frame shows only labels set during that frame;
		// the caption is not reset and persists.
		setLabels("", "", "");
		drawBody(0, 2 + renderer.getLineHeight((byte) 2));
		int bottom = renderer.height - 1;
		renderer.useColor(0);
		renderer.drawAnchoredText(caption, renderer.centerX, bottom - renderer.getLineHeight((byte) 0), (byte) 0,
				Graphics.BOTTOM | Graphics.HCENTER);
		renderer.drawAnchoredText(labels[0], 2, bottom, (byte) 0, Graphics.BOTTOM | Graphics.LEFT);
		renderer.drawAnchoredText(labels[1], renderer.centerX, bottom, (byte) 0, Graphics.BOTTOM | Graphics.HCENTER);
		renderer.drawAnchoredText(labels[2], renderer.width - 2, bottom, (byte) 0, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public void drawBody(int xOffset, int y) {
	}

	public void setCaption(String text) {
		caption = text;
	}

	public void setLabels(String left, String centre, String right) {
		labels[0] = left;
		labels[1] = centre;
		labels[2] = right;
	}

	public void drawMenuItem(String text, int iconX, int y, boolean selected, int textX, byte font, boolean centred) {
		if (selected) {
			renderer.drawBand(0, y - 2, renderer.width, GameSettings.itemHeight, 0xfff976, 0xffffff);
		}
		renderer.g.drawRegion(resources.iconImage, iconX, 0, GameSettings.iconSize, GameSettings.iconSize,
				Sprite.TRANS_NONE, textX - 4, y, Graphics.TOP | Graphics.RIGHT);
		renderer.drawAnchoredText(text, centred ? renderer.centerX : textX, y, font,
				Graphics.TOP | (centred ? Graphics.HCENTER : Graphics.LEFT));
	}

	public abstract boolean handleAction(int n);

	public void update() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onKeyReleased(int key) {
	}
}
