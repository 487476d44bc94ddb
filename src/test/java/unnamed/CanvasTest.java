/*
 * Tests handset-specific behaviour through a shadowed /config.txt that sets a 160 by 200 play
 * area, remapped keys, a portrait-only orientation check and a 1000 ms stall time. Each test first
 * starts the game to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class CanvasTest extends PhoneTest {
	private volatile int hidden;

	// Another handset: a smaller play area, its own soft and select keys, a short stall
	@Before
	public void anotherHandset() throws Exception {
		shadow("config.txt", ("fixedScreenSize=true\nscreenWidth=160\nscreenHeight=200\nremapKeys=true\n"
				+ "keyMap=-21,-22,-20,-1,-2,-3,-4,49,50,51,52,53,54,55,56,57,42,48,35\n"
				+ "checkOrientation=true\nportraitOnly=true\nlandscapeOnly=false\npauseOnStall=true\nstallTime=1000\n")
				.getBytes());
	}

	@Test
	public void fixedScreenSizeSetsThePlayArea() throws Exception {
		Game game = startToMenu();
		assertEquals(160, game.width);
		assertEquals(200, GameContext.renderer.height);
	}

	@Test
	public void remappedKeysDriveTheMenu() throws Exception {
		Game game = startToMenu();
		// Under this key map, two presses of -20 from the menu are expected to reach a session of
		// mode 4.
		press(-20, -20);
		waitFor("the session", () -> game.screen instanceof StandInScreen);
		assertEquals(4, GameData.instance.stageData[0]);
	}

	@Test
	public void wrongShapeShowsTheWarningUntilTurnedRight() throws Exception {
		Game game = startToMenu();
		// Swapping the required orientation at run time should raise orientationWarning, and
		// restoring it should clear the warning.
		GameConfig.portraitOnly = false;
		GameConfig.landscapeOnly = true;
		waitFor("the warning", () -> game.orientationWarning);
		GameConfig.portraitOnly = true;
		GameConfig.landscapeOnly = false;
		waitFor("the game", () -> !game.orientationWarning);
	}

	@Test
	public void aStalledFrameTellsTheScreen() throws Exception {
		Game game = startToMenu();
		game.setScreen(new BaseScreen() {
			public void init() {
			}

			public boolean onKeyPressed(int key) {
				return true;
			}

			public boolean handleAction(int n) {
				return true;
			}

			public void onHide() {
				hidden++;
			}
		});
		press(53);
		// A key press alone must not hide the screen.
		assertEquals(0, hidden);
		// Holding the game's monitor for 1300 ms, longer than the 1000 ms stallTime, is expected
		// to stall frames and make the screen's onHide run.
		synchronized (game) {
			Thread.sleep(1300);
		}
		waitFor("the stall to be told", () -> hidden > 0);
	}
}
