/*
 * Tests start-up. The splash canvas shows first and gives way to the Game in its loading screen at
 * 176 by 220. Splash bytes that cannot be decoded end the MIDlet before any Game is built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import kr.co.dranevel.me.framework.SplashCanvas;

public class SplashTest extends PhoneTest {
	@Test
	public void splashGivesWayToTheGame() throws Exception {
		launch();
		waitFor("the splash", () -> current() instanceof SplashCanvas);
		waitFor("the game canvas", () -> current() instanceof Game);
		Game game = GameContext.game;
		assertTrue(game.screen instanceof LoadingScreen);
		assertEquals(176, game.width);
		assertEquals(220, game.height);
	}

	@Test
	public void undecodableSplashEndsTheMIDlet() throws Exception {
		shadow("splash.bin", new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		launch();
		waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
		// The pause checks that no Game appears after the MIDlet has ended.
		Thread.sleep(2000);
		assertNull(GameContext.game);
	}
}
