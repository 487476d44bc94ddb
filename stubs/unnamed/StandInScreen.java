/*
 * Stand-in, not the game's own screen: the screens of a session's play (state 4) and of
 * state 14 lie outside this program. This one shows the state and the session recorded
 * in GameData, and leaves on any key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StandInScreen extends BaseScreen {
	public final void init() {
		title = "State " + game.state;
		int[] session = GameData.instance.stageData;
		String text = "No session";
		if (session != null) {
			text = "Mode " + session[0] + ", frames " + session[1] + ", option " + session[3] + ", pins";
			for (int i = 0; i < 10; i++) {
				if ((session[2] >> i & 1) == 1) {
					text += " " + (i + 1);
				}
			}
		}
		renderer.setText(text, renderer.width - 10, (byte) 1);
	}

	public final void drawBody(int xOffset, int y) {
		renderer.drawWrappedText(renderer.centerX, y + 10, (byte) 1, Graphics.TOP | Graphics.HCENTER);
		setCaption("Any key: leave");
	}

	public final boolean onKeyPressed(int key) {
		return handleAction(key);
	}

	public final boolean handleAction(int n) {
		game.exitScreen();
		return true;
	}
}
