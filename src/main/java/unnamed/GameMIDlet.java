/*
 * Builds the Game in createGame and starts it in startGame, which needs createGame first.
 */
package unnamed;

import kr.co.dranevel.me.framework.MMIDlet;

public class GameMIDlet extends MMIDlet {
	private Game game;

	public void createGame() {
		game = new Game();
	}

	public void startGame() {
		game.start(this);
	}
}
