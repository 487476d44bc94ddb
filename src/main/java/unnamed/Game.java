/*
 * Game canvas that builds the shared context and moves between screens. Each load shows the
 * loading screen with requestedLoad set, and after an exitScreen call, afterPaint picks the next
 * step according to the current screen, state and currentLoad. Boot load 2 leads to state 5, whose
 * load 4 leads to the menu. Other states load with 8 and lead to StandInScreen, except state 14,
 * which shows it at once. Leaving StandInScreen in state 4 runs load 16, after which play returns
 * to returnState; leaving the menu calls destroy.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The game's canvas: builds the shared parts and runs the flow between the screens
public class Game extends GameCanvasBase {
	public int requestedLoad;
	public int currentLoad;
	public byte[] loadedSettings;
	public int state;
	private int returnState = 5;
	private boolean leaving;
	private final Screen loading = new LoadingScreen();
	private final Screen menu = new MenuScreen();
	private final Screen standIn = new StandInScreen();
	private String dialogTitle;
	private byte dialogFont;

	public Game() {
		super(50, -1, -1);
		CanvasHolder.canvas = this;
		GameContext.game = this;
		GameContext.renderer = new Renderer(width, height);
		GameContext.resources = new Resources();
		GameContext.loader = new TextResources();
		load(2);
	}

	private void load(int mode) {
		requestedLoad = mode;
		setScreen(loading);
	}

	public void setup() {
		GameData.instance = new GameData();
	}

	public void changeState(int newState) {
		state = newState;
		if (newState == 14) {
			setScreen(standIn);
		} else {
			load(newState == 5 ? 4 : 8);
		}
	}

	public void setReturnState(int newState) {
		returnState = newState;
	}

	// The screen is left once the frame that asked for it is drawn
	public void exitScreen() {
		leaving = true;
	}

	public void afterPaint() {
		if (!leaving) {
			return;
		}
		leaving = false;
		// Order matters: StandInScreen in state 4 must be tested before the general StandInScreen
		// case, or load 16 would never run.
		if (screen == menu) {
			destroy();
		} else if (screen == standIn && state == 4) {
			load(16);
		} else if (screen == standIn || currentLoad == 16) {
			changeState(returnState);
		} else if (currentLoad == 2) {
			changeState(5);
		} else {
			setScreen(currentLoad == 4 ? menu : standIn);
		}
	}

	public void drawContent(Graphics g) {
		GameContext.renderer.g = g;
	}

	public void startSession(int option, Object extra, int mode, boolean flag, int count, short pins, byte kind) {
		GameData.instance.stageData = new int[] { mode, count, pins, option };
	}

	public int getOption(byte i) {
		return loadedSettings == null ? 0 : loadedSettings[i];
	}

	/**
	 * Bit i is set where flags[i] is 1, so {1, 0, 1} gives 5; bits beyond 15 are lost in the
	 * short.
	 */
	public short encodeFlags(int[] flags) {
		short set = 0;
		for (int i = 0; i < flags.length; i++) {
			if (flags[i] == 1) {
				set |= 1 << i;
			}
		}
		return set;
	}

	public void showDialog(Screen owner, String title, String text, byte type, byte font) {
		dialogTitle = title;
		dialogFont = font;
		GameContext.renderer.setText(text, GameContext.renderer.width - 16, font);
	}

	public void drawOverlay(Renderer r) {
		int top = r.height / 3;
		r.drawBand(4, top, r.width - 8, top, 0xffffff, 0);
		r.useColor(0);
		r.drawAnchoredText(dialogTitle, r.centerX, top + 4, dialogFont, Graphics.TOP | Graphics.HCENTER);
		r.drawWrappedText(r.centerX, top + 4 + r.getLineHeight(dialogFont), dialogFont, Graphics.TOP | Graphics.HCENTER);
	}
}
