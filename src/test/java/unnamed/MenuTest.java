/*
 * Drives the menu with raw key codes and checks the session that each path records in GameData.
 * Selection wraps over three items, and back ends the program. A saved option byte reaches the
 * session, a pin choice is stored as a bit set, and an empty choice holds a message until it is
 * dismissed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends PhoneTest {
	@Test
	public void selectionWrapsRoundAndBackEndsTheProgram() throws Exception {
		MenuScreen menu = (MenuScreen) startToMenu().screen;
		press(-1);
		// Moving up from index 0 wraps to 2, the last of three items.
		assertEquals(2, menu.selectedIndex);
		press(-2);
		assertEquals(0, menu.selectedIndex);
		key(-8);
		waitFor("the program to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
	}

	@Test
	public void fullRackStartsASessionOfAllPinsWithTheSavedOption() throws Exception {
		launch();
		RecordStore store = RecordStore.openRecordStore("settings", true);
		store.addRecord(new byte[] { 7 }, 0, 1);
		store.closeRecordStore();
		Game game = toMenu();
		press(-5, -3);
		press(-5);
		waitFor("the session", () -> game.screen instanceof StandInScreen);
		// Full rack: mode 4, 10 frames, all ten pins as 0x3ff, and the stored byte 7 as the
		// option.
		assertArrayEquals(new int[] { 4, 10, 0x3ff, 7 }, GameData.instance.stageData);
		press(53);
		toMenu();
		assertNull(GameData.instance.stageData);
	}

	@Test
	public void chosenPinsStartASessionOfThosePins() throws Exception {
		Game game = startToMenu();
		press(-2, -5);
		press(49, 48, 51, 49);
		press(-5);
		press(-3, -4);
		press(-6);
		waitFor("the session", () -> game.screen instanceof StandInScreen);
		// 0x204 has bits 2 and 9 set, which are pins 3 and 10 under the one-bit-per-pin layout.
		assertArrayEquals(new int[] { 5, 1, 0x204, 0 }, GameData.instance.stageData);
	}

	@Test
	public void anEmptyChoiceHoldsTheMessageUntilDismissed() throws Exception {
		Game game = startToMenu();
		press(-2, -5);
		press(-5, 49, 53);
		press(50, -5, -5);
		waitFor("the session", () -> game.screen instanceof StandInScreen);
		// 2 is bit 1 alone, so the session holds pin 2 only.
		assertEquals(2, GameData.instance.stageData[2]);
	}

	@Test
	public void thirdItemShowsTheStandInAndComesBack() throws Exception {
		Game game = startToMenu();
		press(-1, -5);
		assertEquals(14, game.state);
		assertNull(GameData.instance.stageData);
		press(-7);
		toMenu();
	}
}
