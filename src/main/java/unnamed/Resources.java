/*
 * Holds the images, each read from "/<name>.png". Loaders set one field or slot and throw
 * IOException on failure, and unload methods drop references by nulling fields or swapping in
 * fresh empty arrays.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

// The images each load brings
public class Resources {
	public Image titleImage;
	public Image iconImage;
	public Image loadingImage;
	public Image finishImage;
	public Image[] parts = new Image[3];
	public Image[] menuImages = new Image[2];
	public Image[] stageImages = new Image[8];

	private static Image load(String name) throws IOException {
		return Image.createImage("/" + name + ".png");
	}

	public void loadBase() throws IOException {
		titleImage = load("title");
	}

	public void unloadBase() {
		titleImage = null;
	}

	/**
	 * i must be 0 to 2; a failed load throws before assigning, so the slot keeps its old value.
	 */
	public void loadPart(int i) throws IOException {
		parts[i] = load("part" + i);
	}

	public void loadInterface() throws IOException {
		iconImage = load("icons");
		loadingImage = load("loading");
	}

	public void loadMenu() throws IOException {
		menuImages[0] = load("menu");
	}

	public void loadMenuExtra() throws IOException {
		menuImages[1] = load("menu_extra");
	}

	public void unloadMenu() {
		menuImages = new Image[2];
	}

	public void loadStage(int i) throws IOException {
		stageImages[i] = load("stage" + i);
	}

	public void unloadStage() {
		stageImages = new Image[8];
	}

	public void loadFinish() throws IOException {
		finishImage = load("finish");
	}

	public void unloadFinish() {
		finishImage = null;
	}
}
