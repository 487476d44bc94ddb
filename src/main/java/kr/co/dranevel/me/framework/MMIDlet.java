/*
 * Base MIDlet that reads /splash.bin when constructed and, on the first startApp only, hands
 * itself to a new SplashCanvas. Subclasses supply createGame and startGame, and readResource turns
 * any classpath resource into bytes.
 */
package kr.co.dranevel.me.framework;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

public abstract class MMIDlet extends MIDlet {
	public byte[] splashBytes;
	private boolean started;

	public MMIDlet() {
		try {
			// Any failure, a missing resource included, leaves splashBytes null.
			splashBytes = readResource("/splash.bin");
		} catch (Exception e) {
		}
	}

	public static byte[] readResource(String name) throws IOException {
		InputStream in = MMIDlet.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			out.write(b);
		}
		in.close();
		return out.toByteArray();
	}

	protected void startApp() {
		if (!started) {
			started = true;
			new SplashCanvas(this);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public abstract void createGame();

	public abstract void startGame();
}
