/*
 * Parses the handset's name=value settings through TextResources.read into static fields. Each
 * flag is true only when its value is exactly "true", and keyMap takes 19 comma-separated
 * integers.
 */
package unnamed;

import java.util.Hashtable;

// The handset's settings, from /config.txt
public class GameConfig {
	public static boolean fixedScreenSize;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean remapKeys;
	public static int[][] keyMap = new int[19][1];
	public static boolean checkOrientation;
	public static boolean portraitOnly;
	public static boolean landscapeOnly;
	public static boolean pauseOnStall;
	public static long stallTime;

	public static void load() {
		try {
			Hashtable values = TextResources.read("/config.txt");
			fixedScreenSize = "true".equals(values.get("fixedScreenSize"));
			screenWidth = Integer.parseInt((String) values.get("screenWidth"));
			screenHeight = Integer.parseInt((String) values.get("screenHeight"));
			remapKeys = "true".equals(values.get("remapKeys"));
			checkOrientation = "true".equals(values.get("checkOrientation"));
			portraitOnly = "true".equals(values.get("portraitOnly"));
			landscapeOnly = "true".equals(values.get("landscapeOnly"));
			pauseOnStall = "true".equals(values.get("pauseOnStall"));
			stallTime = Long.parseLong((String) values.get("stallTime"));
			// The added comma lets the last number be cut like the rest; a missing keyMap becomes
			// "null," and fails to parse.
			String keys = values.get("keyMap") + ",";
			for (int i = 0, start = 0; i < keyMap.length; i++) {
				int end = keys.indexOf(',', start);
				keyMap[i][0] = Integer.parseInt(keys.substring(start, end).trim());
				start = end + 1;
			}
		} catch (Exception e) {
			System.out.println("config error == " + e);
		}
	}
}
