/*
 * Menu screen with three states. State 0 is a three-item list; its first two items lead to a count
 * picker (state 2), either directly or after a grid of ten number toggles (state 1). Its third
 * item hands control to another game state. Confirming in the count picker starts a game session
 * with either a full number set or the toggled numbers, then switches the game to state 4.
 * Confirming the grid with nothing toggled shows a dialog, and while it is up only key 53 is
 * handled, which closes it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {
	private byte state;
	private byte selectedOption;
	/**
	 * One entry per number: 1 when that number is toggled on, 0 when off; index 9 stands for the
	 * digit 0.
	 */
	private int selectedFlags[];
	private int count;
	/**
	 * Kept equal to the number of entries set to 1 by toggleFlag, and reset with the flags when
	 * state 1 is entered.
	 */
	private int selectedCount;
	private int titleId;
	private boolean confirming;

	public MenuScreen() {
		state = 0;
		selectedFlags = new int[10];
		menuItems = new int[] { 85, 86, 66 };
	}

	public final void init() {
		title = TextResources.get(72);
		setState((byte) 0);
		confirming = false;
	}

	private void setState(byte newState) {
		state = newState;
		switch (state) {
		// Entering the grid clears all toggles, so returning from state 0 always starts with an
		// empty selection.
		case 1:
			selectedCount = 0;
			for (int i = 0; i < selectedFlags.length; i++) {
				selectedFlags[i] = 0;
			}
			titleId = 58;
			break;

		case 2:
			// The count picker always starts at 1.
			count = 1;
			titleId = 59;
			break;
		default:
		}
		// The title text for the new state is laid out here, wrapped to the screen width less 5
		// pixels; state 0 keeps the previous titleId.
		renderer.setText(TextResources.get(titleId), renderer.width - 5,
				(byte) 1);
	}
	public final void drawBody(int xOffset, int textYPos) {
		// While the dialog is up only the overlay and its label are drawn.
		if (confirming) {
			super.game.drawOverlay(renderer);
			setLabels(TextResources.get(153), "", "");
			return;
		}
		setCaption("");
		textYPos += 34;
		int dispX = renderer.width - 27;
		switch (state) {
		case 0:
			int xpos = resources.iconImage.getWidth() - GameSettings.iconSize;
			for (int i = 0; i < menuItems.length; i++) {
				drawMenuItem(TextResources.get(menuItems[i]), xpos, textYPos,
						i == selectedIndex, 24, (byte) 0, false);
				textYPos += GameSettings.itemSpacing;
			}
			break;

		case 1:
			xpos = renderer.centerX - 21;
			int ypos = renderer.centerY + 5;
			renderer.drawWrappedText(renderer.centerX, textYPos-6,
					(byte) 1, Graphics.TOP
							| Graphics.HCENTER);
			for (int i = 0; i < selectedFlags.length; i++) {
				if (selectedFlags[i] == 1) {
					drawNumberCell(xOffset + xpos, ypos, i,
							(byte) 1,
							0xfff976);
				} else if (selectedFlags[i] == 0) {
					drawNumberCell(xOffset + xpos, ypos, i,
							(byte) 1,
							0x433126);
				}
			}
			break;

		case 2:
			renderer.drawWrappedText(renderer.centerX, textYPos + 6,
					(byte) 1, Graphics.TOP
							| Graphics.HCENTER);

			textYPos += 60;
			
			renderer.drawBand(0, textYPos-8, renderer.width,
					17, 0xfff976, 0xffffff);
			
			ypos = textYPos - renderer.getLineHeight((byte) 1);
			renderer.drawLeftText(TextResources.get(60), 27, ypos,
					(byte) 1);
			renderer.drawAnchoredText(count+"", dispX, ypos, (byte) 1,
					Graphics.TOP | Graphics.HCENTER);

			renderer.drawUnderline(dispX, ypos + FontUtils.getHeight((byte) 1)/3, 27,
					0xff6b6b, true);
			break;
		default:
		}
	}
	private void drawNumberCell(int xpos, int ypos, int i, byte font, int color) {
		// Cells form a stepped keypad shape: indices 6 to 9 (labels 7, 8, 9, 0) on the top row, 3
		// to 5 one row lower and shifted 6 pixels right, 1 and 2 lower again, and index 0 at the
		// bottom; for example, index 7 draws "8" at xpos + 14.
		String txt = (i == 9) ? "0" : "" + (i + 1);		
		if (6 <= i && i < 10) {
			drawCell(txt, xpos + 14 * (i - 6), ypos, font, color);
		} else if (3 <= i && i < 6) {
			ypos += 12;
			drawCell(txt, xpos + 14 * (i - 3) + 6, ypos, font, color);
		} else if (1 <= i && i < 3) {
			ypos += 12 * 2;
			drawCell(txt, xpos + 14 * (i - 1) + 14, ypos, font, color);
		} else if (i <= 0) {
			ypos += 12 * 3;
			drawCell(txt, xpos + 14 * 1 + 6, ypos, font, color);
		}
	}
	
	private void drawCell(String item, int xpos, int ypos, byte font, int color) {
		int textHeight = FontUtils.getHeight(font);
		// A 12x12 disc centered on the point, with the label raised by half the font height so it
		// sits roughly in the middle.
		renderer.fillDisc(xpos - 6, ypos - 6, 12, 12, 360, 360, color);
		renderer.drawAnchoredText(item, xpos, ypos - textHeight / 2 + 2, font,
				Graphics.TOP | Graphics.HCENTER);
	}
	
	public final boolean onKeyPressed(int key) {
		if (confirming) {
			if (mapKey(CanvasHolder.canvas.getGameAction(key), key) == 53) {
				confirming = false;
				renderer.setText(TextResources.get(titleId), renderer.width - 5,
						(byte) 1);
			}
			return true;
		}
		final int action = CanvasHolder.canvas.getGameAction(key);
		if (state == 1) {
			// In the grid, digit keys produce no game action, so their raw codes reach
			// handleNumberKey; keys with a positive game action pass the action instead.
			handleNumberKey((action > 0) ? action : key);
		} else {
			handleAction(mapKey(action, key));
		}
		return true;
	}

	public final boolean handleAction(int n) {
		switch (state) {
		case 0:
			super.moveSelection(n);
			switch (n) {
			// moveSelection has already run for every key; -8 leaves the screen and 53 activates
			// the highlighted item.
			case -8:
				super.game.exitScreen();
				break;
			case 53:
				switch (selectedIndex) {
				case 0:
					setState((byte) 2);
					selectedOption = 0;
					break;
				case 1:
					setState((byte) 1);
					selectedOption = 1;
					break;
				case 2:
					super.game.setReturnState(5);
					super.game.changeState(14);
					break;
				}
			}
			break;

		case 2:
			switch (n) {
			case -8:
				// Back returns to whichever state led here: the main list for the first item, the
				// grid for the second.
				if (selectedOption == 0) {
					setState((byte) 0);
					break;
				}
				setState((byte) 1);
				break;
			case 52:
				// The count wraps within 1 to 10: from 1, key 52 gives 10, and from 10, key 54
				// gives 1.
				if (--count < 1) {
					count = 10;
				}
				break;
			case 54:
				if (++count > 10) {
					count = 1;
				}
				break;

			case 53:
			{
				if (selectedOption == 0) {
					// The first item starts mode 4 with the set from NumberSets.makeSet(true); the
					// second item starts mode 5 with the toggled numbers packed into flags, and
					// only if at least one is toggled.
					super.game.startSession(super.game.getOption((byte) 0), null, 4, false, count, NumberSets.makeSet(true), (byte) 3);
					super.game.changeState(4);
					break;
				}
				if (selectedCount == 0) {
					break;
				}
				short flags = super.game.encodeFlags(selectedFlags);
				super.game.startSession(super.game.getOption((byte) 0), null, 5, false, count, flags, (byte) 3);
				super.game.changeState(4);
				break;
			}
			}
			break;
		}
		return true;
	}

	private void handleNumberKey(int n) {
		switch (n) {
		// Digit keys map to grid indices: '1' to '9' give indices 0 to 8 and '0' gives index 9.
		case 48:
			toggleFlag(9);
			break;
		case 49:
			toggleFlag(0);
			break;
		case 50:
			toggleFlag(1);
			break;
		case 51:
			toggleFlag(2);
			break;
		case 52:
			toggleFlag(3);
			break;
		case 53:
			toggleFlag(4);
			break;
		case 54:
			toggleFlag(5);
			break;
		case 55:
			toggleFlag(6);
			break;
		case 56:
			toggleFlag(7);
			break;
		case 57:
			toggleFlag(8);
			break;
		}

		// Confirming with no number toggled opens the dialog instead of moving to the count
		// picker.
		if (n == Canvas.FIRE || n == GameSettings.confirmKey) {
			if (selectedCount == 0) {
				confirming = true;
				super.game.showDialog(this, "",
						TextResources.get(337), (byte) 0, (byte) 0);

			} else {
				setState((byte) 2);
			}
		} else if (n == -8 || n == GameSettings.backKey) {
			setState((byte) 0);
		}
	}

	private void toggleFlag(int index) {
		// Only the values 0 and 1 are toggled, and selectedCount moves with each change.
		if (selectedFlags[index] == 0) {
			selectedFlags[index] = 1;
			selectedCount++;
		} else if (selectedFlags[index] == 1) {
			selectedFlags[index] = 0;
			selectedCount--;
		}
	}
}
