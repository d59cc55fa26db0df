/*
 * Turns per-tick keyboard and mouse polling into player actions while the controller is active. A
 * held key moves the player in the direction it faces, the mouse button attacks and another key
 * defends; otherwise the player relaxes. Each tick the facing is worked out again from where the
 * mouse sits relative to the window centre, plus the camera azimuth, unless the player's physics
 * state is frozen.
 */
package es.zenrerio.merlot.input;

import es.zenrerio.grape.engine.actions.ActionMove;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.InputController;
import es.zenrerio.grape.engine.entity.states.PhyFrozen;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.Player;

public class LevelInputController extends InputController {

	private Player player;

	/**
	 * Gates both tick and the orientation update; the cave stage's scripted states switch it off
	 * and on through setActive.
	 */
	protected Boolean active = true;

	public LevelInputController(Player player) {
		super();
		this.player = player;
	}

	@Override
	public void keyUp(int keycode) {
		// This check ignores the active flag, so the pause menu can still be opened during
		// scripted sequences that disable the controller.
		if (keycode == 131) {
			Merlot.GOTO_PAUSE_MENU.copy().add();
		}
	}

	@Override
	public void tick() {
		if (isActive()) {
			// Stays true only if neither attack nor defend fired this tick, so exactly one of
			// ATTACK, DEFEND or RELAX is added, and attack takes precedence over defend.
			Boolean relax = true;
			if (App.deploy().input().isKeyPressed(29)) {
				// The heading in degrees becomes a unit vector on the XZ plane, with sin for X and
				// cos for Z, scaled to 2.5; for example, a heading of 90 gives roughly (2.5, 0,
				// 0).
				float rot = (float) Math.toRadians(this.getPlayerRotation());
				Vector3 dir = new Vector3((float) Math.sin(rot), 0, (float) Math.cos(rot));
				dir.normalize();
				dir.mul(2.5f);
				new ActionMove(dir).add(this.player);
			} else {
				// Without the move key, the stop action is added only when the player allows
				// stopping.
				if (this.player.canStop()) {
					ActionPhysics.ACTION_STOP.add(this.player);
				}
			}

			if (App.deploy().input().isButtonPressed(0)) {
				GameEntity.ATTACK.add(this.player);
				relax = false;
			}

			if (relax && App.deploy().input().isKeyPressed(47)) {
				GameEntity.DEFEND.add(this.player);
				relax = false;
			}

			if (relax) {
				GameEntity.RELAX.add(this.player);
			}

			if (!(this.player.getPhysicStatus().getCurState() instanceof PhyFrozen)) {
				this.changePlayerOrientation();
			}
		}
	}

	public Boolean isActive() {
		return this.active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	private void changePlayerOrientation() {
		if (this.isActive()) {
			this.player.setRotation(new Vector2(0, this.getPlayerRotation()));
		}
	}

	/**
	 * Subtracts the mouse position from the window centre and normalizes the result, then adds 90
	 * and the camera's x angle in degrees to that vector's angle; GenericLevel sets x to the
	 * azimuth.
	 */
	private float getPlayerRotation() {
		Vector2 v = App.deploy().window().getSize().copy();
		v.mul(0.5);
		v.sub(App.deploy().input().getMousePos());
		v.normalize();
		return v.angle() + 90f + (float) Math.toDegrees(App.drawer().getCamera().getAngles().x);
	}
}
