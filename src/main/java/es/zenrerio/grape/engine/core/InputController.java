package es.zenrerio.grape.engine.core;

import java.util.ArrayList;

/**
 * Receives the input events; by default forwards them to the controllers added to it.
 */
public class InputController {

	private ArrayList<InputController> controllers = new ArrayList<InputController>();

	public InputController() {
	}

	public void addInputController(InputController controller) {
		controllers.add(controller);
	}

	/** The controllers the events go to. */
	protected ArrayList<InputController> getInputControllers() {
		return controllers;
	}

	/** Called once per frame, before the core updates. */
	public void tick() {
		for (InputController c : getInputControllers())
			c.tick();
	}

	public void keyUp(int keycode) {
		for (InputController c : getInputControllers())
			c.keyUp(keycode);
	}

	public void keyDown(int keycode) {
		for (InputController c : getInputControllers())
			c.keyDown(keycode);
	}

	public void keyTyped(char character) {
		for (InputController c : getInputControllers())
			c.keyTyped(character);
	}

	public void touchUp(int x, int y) {
		for (InputController c : getInputControllers())
			c.touchUp(x, y);
	}

	public void touchDown(int x, int y) {
		for (InputController c : getInputControllers())
			c.touchDown(x, y);
	}

	public void scroll(int amount) {
		for (InputController c : getInputControllers())
			c.scroll(amount);
	}

	public void mouseMoved(int x, int y, int dx, int dy) {
		for (InputController c : getInputControllers())
			c.mouseMoved(x, y, dx, dy);
	}
}
