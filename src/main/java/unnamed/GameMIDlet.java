package unnamed;

import kr.co.dranevel.me.framework.MMIDlet;

public class GameMIDlet extends MMIDlet {
	private Game game;

	public void xConst() {
		game = new Game();
	}

	public void xCont() {
		game.start(this);
	}
}
