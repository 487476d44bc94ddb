/*
 * Shows a splash image full screen, waits a set time on a background thread, then has the MIDlet
 * create and start the game. The constructor decodes the image bytes that the MIDlet holds, using
 * the digits of a key string, and only starts the timer thread and shows the canvas if an image
 * results. Any failure, while decoding, painting without an image, or during the delayed start,
 * ends the MIDlet through notifyDestroyed.
 */
package kr.co.dranevel.me.framework;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable{
	private MMIDlet midlet;
	private int centerX, centerY;
	private Image splashImage;
	private String key;

	/**
	 * Built once at class load: each literal goes through xorEncode and then xorDecode, and the
	 * results are read by index as the key digits and the delay.
	 */
	private final static String[] encodedStrings = new String[] { 
		/* 0 */  xorDecode(xorEncode("I\bh"))
		/* 1 */, xorDecode(xorEncode("O\017lZ"))
	};
	public SplashCanvas(MMIDlet midlet) {
		// The key must be set before loadSplashImage runs, because decoding reads three of its
		// characters as digits.
		key = encodedStrings[0];
		setFullScreenMode(true);
		this.midlet = midlet;
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		splashImage = loadSplashImage();
		// A null image means decoding failed and exitApp was already called, so no thread is
		// started and the canvas is never made current.
		if (splashImage == null) {
			return;
		}
		new Thread(this).start();
		Display.getDisplay(this.midlet).setCurrent(this);
	}

	protected void paint(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (splashImage != null) {
			g.drawImage(splashImage, centerX, centerY, Graphics.HCENTER
					| Graphics.VCENTER);
		} else {
			this.exitApp();
		}
	}

	// Decodes the image bytes held by the MIDlet using the digits of the key
	private Image loadSplashImage() {
		Image splashImage = null;
		try {
			byte[] encodedBytes = midlet.splashBytes;
			byte[] imageBytes = new byte[encodedBytes.length];
			for (int i = 0; i < imageBytes.length; i++) {
				// Each byte is its bitwise complement minus the second key digit, plus one at
				// every index whose remainder by the first digit equals the third digit; a
				// non-digit character makes parseInt throw, which lands in the catch below.
				byte c = (byte) ((~encodedBytes[i]) - digitValue(key.charAt(1)));
				if (i % digitValue(key.charAt(0)) == digitValue(key.charAt(2))) {
					c += 1;
				}
				imageBytes[i] = c;
			}
			splashImage = Image.createImage(imageBytes, 0, imageBytes.length);
		} catch (Exception e) {
			this.exitApp();
		}
		return splashImage;
	}

	private int digitValue(char digit) {
		return Integer.parseInt(String.valueOf(digit));
	}

	private void exitApp() {
		midlet.notifyDestroyed();
	}
	
    public void run() {
        try {
        	// The delay is the second decoded string parsed as milliseconds; a parse failure exits
        	// the app instead of starting the game.
        	Thread.sleep(Long.parseLong(encodedStrings[ 1 ]));
            midlet.createGame();
            midlet.startGame();
        } catch (Exception e) {
            exitApp();
        }
    }

	private static char[] xorEncode(String data) {
		char[] enc = data.toCharArray();
		// Only strings of one character are changed here; longer ones come back as their own
		// characters.
		if (enc.length<2) {
			enc[0] ^= 33;
		}
		return enc;
	}

	private static String xorDecode(char[] data) {
		int key = 0;
		// XORs each character with a key that cycles through five fixed values by index modulo 5,
		// so index 5 uses the same key as index 0.
		for (int i = 0; i < data.length; i++) {
			switch (i % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 58;
				break;
			case 2:
				key = 92;
				break;
			case 3:
				key = 106;
				break;
			default:
				key = 33;
				break;
			}
		    data[i] ^= key;
		}
		return new String(data);
	}
}
