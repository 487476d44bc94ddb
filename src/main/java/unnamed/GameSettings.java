/*
 * Static key codes, layout sizes and flags shared by the screens, plus a reader for saved
 * settings.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class GameSettings {
	public static boolean needsRedraw;
	public static int confirmKey = -6;
	public static int backKey = -7;
	public static int starKey = 42;
	public static int poundKey = 35;
	public static boolean showLoadingImage = true;
	public static int iconSize;
	public static int itemHeight;
	public static int itemSpacing;

	// The settings saved in the record store, or null when none are saved
	public static byte[] loadSettings() {
		try {
			// Opened without creating, so a missing store throws and yields null; only record 1 is
			// read.
			RecordStore store = RecordStore.openRecordStore("settings", false);
			byte[] settings = store.getRecord(1);
			store.closeRecordStore();
			return settings;
		} catch (Exception e) {
			return null;
		}
	}
}
