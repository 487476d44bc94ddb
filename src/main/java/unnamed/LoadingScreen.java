/*
 * Loading screen that spreads resource loading over many frames so the progress bar keeps moving.
 * The requested mode (2, 4, 8 or 16) sets a tick count. Each update runs the loading step matching
 * the current tick and advances the tick, and calls game.exitScreen once the tick reaches the
 * count. Starting a new mode first unloads whatever the previous mode loaded and requests garbage
 * collection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends BaseScreen {
	private byte steps;
	private byte tick;
	private int loadMode;

	public final void init() {
		setMode(game.requestedLoad);
	}

	private void setMode(int mode) {
		// The previous mode is read from game.currentLoad, so its resources are unloaded before
		// the new mode is recorded.
		releaseMode(game.currentLoad);
		game.currentLoad = mode;
		switch (mode) {
		case 2:
			steps = 20;
			break;
		case 4:
			steps = 10;
			break;
		case 8:
			steps = 10;
			break;
		case 16:
			steps = 5;
			break;
		}
		tick = 0;
		loadMode = mode;
	}

	public final void update() {
		switch (loadMode) {
		case 2:
			stepInit();
			break;
		case 4:
			stepImage();
			break;
		case 8:
			stepStage();
			break;
		case 16:
			stepFinish();
			break;
		}
		// The step runs before the tick is incremented, so with steps = 20 the last step executed
		// is tick 19 and a step at tick 18 still runs.
		if (++tick >= steps) {
			game.exitScreen();
		}
	}

	public final void draw() {
		// Integer division gives a per-tick step: steps 20 gives 5 per tick, so tick 10 shows 50%;
		// steps 10 gives 10 and steps 5 gives 20.
		int percent = tick * (100 / steps);
		int yPos = renderer.centerY;
		String strTitle;
		if (loadMode != 2) {
			renderer.useColor(0);
			strTitle = TextResources.get(201) + "... " + percent + "%";
			if (GameSettings.showLoadingImage) {
				renderer.drawPicture(resources.loadingImage, renderer.centerX, renderer.centerY, Graphics.VCENTER
						| Graphics.HCENTER);
			}
		} else {
			// Mode 2 uses white text over the title image and moves the label to 20 pixels above
			// the bottom; other modes show the localized loading text over the optional loading
			// image.
			renderer.useColor(0xffffff);
			strTitle = percent + "%";
			if (resources.titleImage != null) {
				renderer.drawPicture(resources.titleImage, renderer.centerX, renderer.centerY,
						Graphics.VCENTER | Graphics.HCENTER);
				yPos = renderer.height - 20;
			}
		}
		renderer.drawAnchoredText(strTitle, renderer.centerX, yPos,
				(byte) 2,Graphics.BOTTOM
						| Graphics.HCENTER);
		// A 100-pixel background bar is drawn first, then a foreground bar whose width equals the
		// percentage, so one pixel stands for one percent.
		renderer.drawProgressBar(renderer.centerX - 50, yPos + 5, 100, 8, 0x2d6596,
				0x1e486b);
		renderer.drawProgressBar(renderer.centerX - 50, yPos + 5, percent, 8, 0xffffff,
				0xf4eb38);
	}

	public final boolean onKeyPressed(int key) {
		// Every key is swallowed while loading, since handleAction always returns true.
		return handleAction(mapKey(CanvasHolder.canvas.getGameAction(key), key));
	}

	public final boolean handleAction(int n) {
		return true;
	}

	private void releaseMode(int nMode) {
		switch (nMode) {
		case 2:
			exitInit();
			break;
		case 4:
			exitImage();
			break;
		case 8:
			exitStage();
			break;
		case 16:
			exitFinish();
			break;
		}
		// Runs after every unload so the freed resources can be reclaimed before the next mode
		// loads.
		System.gc();
	}

	private void stepInit() {
		try {
			// Work happens only on some ticks; the idle ticks in between let frames with progress
			// be drawn between heavy loads.
			switch (tick) {
			case 0:
				resources.loadBase();
				break;
			case 2:
				game.setup();
				break;
			case 4:
				loader.prepare();
				break;
			case 12:
				resources.loadPart(0);
				break;
			case 14:
				resources.loadPart(1);
				break;
			case 16:
				resources.loadPart(2);
				break;
			case 18:
				GameCanvasBase.lastKeyLog="1";
				resources.loadInterface();	
				GameCanvasBase.lastKeyLog="2";
				GameSettings.iconSize = resources.iconImage
						.getHeight();
				// For example, on a 320-pixel-high screen the start value is 26; a 16-pixel icon
				// limits it to 20, and itemSpacing becomes 25.
				GameSettings.itemHeight = renderer.height/12;
				// Keep the item height between the icon height and 1.25 times it
				if (GameSettings.itemHeight  > resources.iconImage.getHeight()+(resources.iconImage.getHeight()>>2)) {
					GameSettings.itemHeight = resources.iconImage.getHeight()+(resources.iconImage.getHeight()>>2);
				}
				if (GameSettings.itemHeight < resources.iconImage.getHeight()) {
					GameSettings.itemHeight = resources.iconImage.getHeight();
				}
				GameSettings.itemSpacing = GameSettings.itemHeight + 5;                                        
				break;
			}
		} catch (Exception e) {
			// Failures are recorded in lastKeyLog rather than stopping the loading, so later ticks
			// still run.
			GameCanvasBase.lastKeyLog=e.toString();
		}
	}

	private void exitInit() {
		resources.unloadBase();
	}

	private void stepImage() {
		try {
			switch (tick) {
			case 0:
				resources.loadMenu();
				break;
			case 2:
				resources.loadMenuExtra();
				break;
			case 5:
				game.loadedSettings = GameSettings.loadSettings();
				break;
			}
		} catch (Exception e) {
			System.out.println(" loadingMenu image error == " + e);
			e.printStackTrace();
		}
	}

	private void exitImage() {
		resources.unloadMenu();
	}

	private void stepStage() {
		try {
			switch (tick) {
			// Stage parts 0 to 7 load on ticks 1 to 8 of the 10 ticks, and exceptions are silently
			// ignored.
			case 1:
				resources.loadStage(0);
				break;
			case 2:
				resources.loadStage(1);
				break;
			case 3:
				resources.loadStage(2);
				break;
			case 4:
				resources.loadStage(3);
				break;
			case 5:
				resources.loadStage(4);
				break;
			case 6:
				resources.loadStage(5);
				break;
			case 7:
				resources.loadStage(6);
				break;
			case 8:
				resources.loadStage(7);
				break;
			}
		} catch (Exception ex) {
		}
	}
	
	private void exitStage() {
		resources.unloadStage();
		// Clears the shared stage data together with the stage images.
		GameData.instance.stageData = null;
	}
	
	private void stepFinish() {
		try {
			switch (tick) {
			case 1:
				resources.loadFinish();
				break;
			}
		} catch (Exception ex) {
		}
	}
	private void exitFinish() {
		resources.unloadFinish();
	}
}
