package es.zenrerio.merlot;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.merlot.entities.Player;

/**
 * State of the game as a whole, kept in the settings under "game-state".
 * The levels hand it every action they apply and every update.
 */
public class GameState {
	private Player player;

	public GameState(Player player) {
		this.player = player;
	}

	/**
	 * Receives an action applied by the current level. No game rule uses it yet.
	 */
	public void apply(Action action) {
	}

	/**
	 * Called on every level frame. No game rule uses it yet.
	 */
	public void update() {
	}
}
