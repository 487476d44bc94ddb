package unnamed;

// The parts the screens share, set when the game is built
public abstract class GameContext {
	public static Game game;
	public static Renderer renderer;
	public static Resources resources;
	public static TextResources loader;
}
