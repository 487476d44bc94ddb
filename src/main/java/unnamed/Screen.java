/*
 * Calls every screen takes: setup, per-frame update and draw, visibility changes and keys.
 */
package unnamed;

public interface Screen {
	void init();

	void update();

	void draw();

	void onShow();

	void onHide();

	boolean onKeyPressed(int key);

	void onKeyReleased(int key);
}
