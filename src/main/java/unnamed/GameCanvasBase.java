/*
 * Base full-screen game canvas that drives the current Screen from a frame loop. startLoop starts
 * one thread, and that thread calls sleepFrame repeatedly; each call repaints synchronously and
 * then waits out the rest of the frame delay. paint delivers the most recently buffered key press
 * and release to the screen, then runs its update and draw. Key codes can be remapped through
 * GameConfig.keyMap, and paint can replace the game with an orientation warning. destroy only sets
 * a flag; the next paint clears the screen and thread and calls notifyDestroyed, which also ends
 * the loop.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import kr.co.dranevel.me.framework.MMIDlet;

public class GameCanvasBase extends GameCanvas implements Runnable {
	public MMIDlet midlet; 

	public int width; 
	public int height; 
	public int halfWidth; 
	public Screen screen; 
	private Thread gameThread; 
	private int frameDelay; 
	private boolean keyHeld; 
	private boolean keyReleased; 
	private int lastKey; 
	private boolean exiting; 
	/**
	 * Holds the raw and remapped key code of the last press, for example "21 ... 21" when
	 * remapping is on and no entry matches; LoadingScreen also writes progress markers and
	 * exception text into it.
	 */
	public static String lastKeyLog = ""; 

	public long lastPaintTime; 
	public boolean orientationWarning = false; 

	public GameCanvasBase() {
		super(false);
		setFullScreenMode(true);
	}

	public GameCanvasBase(int msecDelay, int canvasWidth, int canvasHeight) {
		super(false);
		setFullScreenMode(true);
		// GameConfig.load must run before fixedScreenSize and the screen sizes are read below.
		GameConfig.load();
		frameDelay = msecDelay;
		if (GameConfig.fixedScreenSize) {
			canvasWidth = GameConfig.screenWidth;
			canvasHeight = GameConfig.screenHeight;
		} else {
			// A negative size argument means the size of the real canvas is used.
			if (canvasWidth < 0) {
				canvasWidth = getWidth();
			}
			if (canvasHeight < 0) {
				canvasHeight = getHeight();
			}
		}
		width = canvasWidth;
		height = canvasHeight;
		halfWidth = width >> 1;
		keyHeld = false;
		screen = null;
		gameThread = null;
		exiting = false;
	}

	public final void setScreen(Screen screenItem) {
		screen = screenItem;
		// The new screen is initialised at once, on the caller's thread, not on the frame thread.
		this.screen.init();
		GameSettings.needsRedraw = true;
	}

	public void showScreen() {
		if (screen != null) {
			screen.onShow();
		}
	}

	public void hideScreen() {
		if (screen != null) {
			screen.onHide();
		}
	}

	public final void start(MMIDlet midlet) {
		this.midlet = midlet;
		Display.getDisplay(this.midlet).setCurrent(this);
		startLoop();
	}

	public final void destroy() {
		hideScreen();
		exiting = true;
	}

	public final void startLoop() {
		// Synchronized so that repeated calls start at most one loop thread; showScreen still runs
		// on every call.
		synchronized (this) {
			if (gameThread == null) {
				gameThread = new Thread(this);
				gameThread.start();
			}
		}
		showScreen();
	}

	public final void keyPressed(int keyCode) {
		GameSettings.needsRedraw = true;
		// Only the latest press is kept: if two keys arrive between frames, paint sees only the
		// second.
		keyHeld = true;
		keyReleased = false;
		lastKeyLog = keyCode + " "; 
		// Translate device-specific key codes into the standard ones
		if (GameConfig.remapKeys) {
			lastKeyLog += "... "; 

			// Entries 0 and 1 also match the negated code, while the other entries match only
			// exactly; the first matching entry wins, and only column 0 of each row is compared.
			if (keyCode == GameConfig.keyMap[0][0]
					|| keyCode == -GameConfig.keyMap[0][0]) {
				keyCode = GameSettings.confirmKey;

			} else if (keyCode == GameConfig.keyMap[1][0]
					|| keyCode == -GameConfig.keyMap[1][0]) {
				keyCode = GameSettings.backKey;

			} else if (keyCode == GameConfig.keyMap[2][0]) {
				keyCode = -5;

			} else if (keyCode == GameConfig.keyMap[3][0]) {
				keyCode = -1;

			} else if (keyCode == GameConfig.keyMap[4][0]) {
				keyCode = -2;
			} else if (keyCode == GameConfig.keyMap[5][0]) {
				keyCode = -3;
			} else if (keyCode == GameConfig.keyMap[6][0]) {
				keyCode = -4;
			} else if (keyCode == GameConfig.keyMap[7][0]) {
				keyCode = 49; //'1'
			} else if (keyCode == GameConfig.keyMap[8][0]) {
				keyCode = 50; //'2'
			} else if (keyCode == GameConfig.keyMap[9][0]) {
				keyCode = 51; //'3'
			} else if (keyCode == GameConfig.keyMap[10][0]) {
				keyCode = 52; //'4'
			} else if (keyCode == GameConfig.keyMap[11][0]) {
				keyCode = 53; //'5'
			} else if (keyCode == GameConfig.keyMap[12][0]) {
				keyCode = 54; //'6'
			} else if (keyCode == GameConfig.keyMap[13][0]) {
				keyCode = 55; //'7'
			} else if (keyCode == GameConfig.keyMap[14][0]) {
				keyCode = 56; //'8'
			} else if (keyCode == GameConfig.keyMap[15][0]) {
				keyCode = 57; //'9'
			} else if (keyCode == GameConfig.keyMap[16][0]) {
				keyCode = GameSettings.starKey;
			} else if (keyCode == GameConfig.keyMap[17][0]) {
				keyCode = 48; //'0'
			} else if (keyCode == GameConfig.keyMap[18][0]) {
				keyCode = GameSettings.poundKey;
			}
		}
		lastKeyLog += keyCode; 
		lastKey = keyCode;
	}
	
	public final void keyReleased(int keyCode) {
		// The release is delivered in paint with lastKey, the last pressed code, not the code
		// passed here.
		keyReleased = true;
	}

	private static boolean isDigitKey(int keyCode) {
		if (keyCode >= 48 && keyCode <= 57) {
			return true;
		} else {
			return false;
		}
	}
	
	public final int getGameAction(int keyCode) {
		try {
			// Digits, star, pound, confirm and back report no game action (-1), so screens receive
			// them as raw key codes; codes the platform rejects also give -1 through the catch.
			if (isDigitKey(keyCode) || keyCode == GameSettings.poundKey || keyCode == GameSettings.starKey
					|| keyCode == GameSettings.confirmKey
					|| keyCode == GameSettings.backKey) {
				return -1;
			} else {
				return super.getGameAction(keyCode);
			}
		} catch (Exception e) {
			return -1;
		}
	}

	public final void hideNotify() {
		hideScreen();
	}

	public final void showNotify() {
		showScreen();
	}

	public final void run() {
		// The loop ends only when paint's exiting branch sets gameThread to null.
		while (gameThread != null) {
			sleepFrame(frameDelay);
		}
	}

	public final void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		if (GameConfig.checkOrientation) {
			// With checkOrientation on, a portrait-only game shown wider than tall, or a
			// landscape-only game shown taller than wide, gets the warning text instead of a
			// frame; the screen's onHide is called once, when the warning first appears.
			if ((GameConfig.portraitOnly && w > h)
					|| (GameConfig.landscapeOnly && w < h)) {
				if (!orientationWarning) {
					if (screen != null) {
						screen.onHide();
					}
					orientationWarning = true;
				}

				g.setColor(0);
				g.setClip(0, 0, w, h);
				g.fillRect(0, 0, w, h);
				g.setColor(0xffffff);
				g.drawString("Please Reorientate Handset Screen", w >> 1,
						(h >> 1) - 60, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Réorientez l'écran s'il vous plaît",
						w >> 1, (h >> 1) - 30, Graphics.TOP
								| Graphics.HCENTER);
				g.drawString("Riposiziona Schermo", w >> 1,
						h >> 1, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Bitte richte Display neu aus", w >> 1,
						(h >> 1) + 30, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Reorienta la pantalla del móvil", w >> 1,
						(h >> 1) + 60, Graphics.TOP | Graphics.HCENTER);
				return;
			} else {
				orientationWarning = false;
			}
		}

		// If more than stallTime milliseconds passed since the previous paint, for example because
		// the device suspended the app, the screen is told to hide.
		if (GameConfig.pauseOnStall && lastPaintTime != 0L) {
			if (System.currentTimeMillis() - lastPaintTime > GameConfig.stallTime
					&& screen != null) {
				screen.onHide();
			}
		}
		lastPaintTime = System.currentTimeMillis();

		if (!exiting) {
			GameSettings.needsRedraw = true;
			g.setClip(0, 0, width, height);
			drawContent(g);
			if (screen != null) {
				// Key events are handed over on the paint thread so the screen handles input,
				// update and draw in a single sequence.
				if (keyHeld) {
					screen.onKeyPressed(lastKey);
					keyHeld = false;
				}
				if (keyReleased) {
					screen.onKeyReleased(lastKey);
					keyReleased = false;
				}
				screen.update();
				screen.draw();
			}
			afterPaint();
		} else {
			// Dropping gameThread makes run's loop stop after this frame.
			screen = null;
			gameThread = null;
			midlet.notifyDestroyed();
		}
	}

	public void drawContent(Graphics g) {
	}
	
	public void afterPaint() {
	}

	private void repaintNow() {
		repaint();
		serviceRepaints();
	}

	/**
	 * repaintNow blocks until paint finishes, so the frame time includes drawing: with a 50 ms
	 * delay and a 20 ms paint, the thread waits 30 ms, and if paint takes longer than the delay it
	 * only yields.
	 */
	private void sleepFrame(long msecSleepTime) {
		long startTime = System.currentTimeMillis(); 

		repaintNow();
		long frameTime = System.currentTimeMillis() - startTime;
		try {
			if (frameTime < msecSleepTime) {
				// wait needs the monitor of this object, otherwise it throws
				// IllegalMonitorStateException; any interruption just ends the wait early.
				synchronized (this) {
					wait(msecSleepTime - frameTime);
				}
			} else {
				Thread.yield();
			}
		} catch (Exception e) {
		}
	}

}
