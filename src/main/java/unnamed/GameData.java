package unnamed;

public class GameData {
	public static GameData instance;
	// The started session: mode, count, pins, option
	public int[] stageData;
}
