/*
 * Tests the loading sequence. After the boot and menu loads, the title image is released, and
 * parts, layout sizes, game data and texts are in place. An empty store leaves no settings loaded.
 * A corrupt part image leaves only its own slot empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LoadingTest extends PhoneTest {
	@Test
	public void bootAndMenuLoadsBringTheMenu() throws Exception {
		launch();
		waitFor("the menu load", () -> GameContext.game != null && GameContext.game.currentLoad == 4);
		Resources resources = GameContext.resources;
		assertNull(resources.titleImage);
		assertNotNull(resources.parts[2]);
		assertEquals(16, GameSettings.iconSize);
		assertEquals(18, GameSettings.itemHeight);
		assertEquals(23, GameSettings.itemSpacing);
		assertNotNull(GameData.instance);
		assertEquals("Practice", TextResources.get(72));
		Game game = toMenu();
		assertNotNull(resources.menuImages[1]);
		assertNull(game.loadedSettings);
	}

	@Test
	public void aFailedStepLeavesItsPartEmptyAndTheLoadGoesOn() throws Exception {
		// Bytes that are not a PNG make part1 fail to decode.
		shadow("part1.png", "not an image".getBytes());
		startToMenu();
		assertNull(GameContext.resources.parts[1]);
		assertNotNull(GameContext.resources.parts[2]);
		assertNotNull(GameContext.resources.iconImage);
	}
}
