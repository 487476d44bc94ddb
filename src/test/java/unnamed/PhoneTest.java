/*
 * Base for the tests. launch starts the MIDlet in the headless emulator with the system class
 * loader and an in-memory record store. The helpers poll conditions for up to 10 seconds, send key
 * presses through the display and read the current displayable. press reads GameContext.game, so
 * launch or startToMenu must come first. Shadowed resources are deleted after each test.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the game's MIDlet in MicroEmulator's headless phone, as a handset would
public abstract class PhoneTest {
	private final List<Path> shadows = new ArrayList<>();

	// Puts a resource in front of the game's own, as another handset's jar would hold it
	protected void shadow(String name, byte[] data) throws Exception {
		// Writing into target/test-classes puts the file where the test classpath looks it up.
		Path path = Paths.get("target/test-classes", name);
		Files.write(path, data);
		shadows.add(path);
	}

	@After
	public void removeShadows() throws Exception {
		for (Path path : shadows) {
			Files.delete(path);
		}
	}

	protected static void launch() {
		// Cleared so waits see the game of this launch, not one left over from an earlier test.
		GameContext.game = null;
		Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "unnamed.GameMIDlet" });
	}

	protected static Game startToMenu() throws Exception {
		launch();
		return toMenu();
	}

	protected static Game toMenu() throws Exception {
		waitFor("the menu", () -> GameContext.game != null && GameContext.game.screen instanceof MenuScreen);
		return GameContext.game;
	}

	protected static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	protected static Object current() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	protected static void key(int key) {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		display.keyReleased(key);
	}

	// Presses each key and waits until a whole frame has taken it
	protected static void press(int... keys) throws Exception {
		Game game = GameContext.game;
		for (int k : keys) {
			key(k);
			// Two paint changes are awaited, because the first may come from a frame already under
			// way when the key arrived.
			for (int frame = 0; frame < 2; frame++) {
				long painted = game.lastPaintTime;
				waitFor("a frame", () -> game.lastPaintTime != painted);
			}
		}
	}
}
