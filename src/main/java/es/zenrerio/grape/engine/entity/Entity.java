package es.zenrerio.grape.engine.entity;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.StateMachine;
import es.zenrerio.grape.engine.util.ReplayPlayer;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.view.View;

import java.io.Serializable;

/**
 * Element of the world: a state machine with a world position, a rotation and a {@link View}
 * that shows it. The actions it receives run its own machine and its view's.
 */
public class Entity extends StateMachine implements Serializable {
	private static final long serialVersionUID = 5012433919290738011L;

	/** How other entities touch this one. */
	public static enum CONTACT_TYPE {
		COLLISIONABLE, CROSSABLE
	}

	protected Vector3 worldPos = new Vector3();
	/** x = pitch, y = yaw in degrees. */
	protected Vector2 rotation = new Vector2();
	protected View view = null;
	protected CONTACT_TYPE contactType = CONTACT_TYPE.CROSSABLE;
	protected ReplayPlayer replayPlayer = null;

	public Entity() {
	}

	@Override
	public void applyAction(Action action) {
		super.applyAction(action);
		if (view != null)
			view.applyAction(action);
	}

	/** Moves the view to the entity's position and rotation. */
	public void updatePosition(Boolean quiet) {
		if (view != null)
			view.updatePosition(quiet);
	}

	public Vector3 getWorldPos() {
		return worldPos;
	}

	/** Copies the position and moves the view there. */
	public void setWorldPos(Vector3 pos) {
		worldPos.set(pos);
		updatePosition(false);
	}

	/** Map position: world (x, z). */
	public Vector2 getMapPos() {
		return new Vector2(worldPos.x, worldPos.z);
	}

	public Vector2 getRotation() {
		return rotation;
	}

	/** Copies the rotation and turns the view. */
	public void setRotation(Vector2 rotation) {
		this.rotation.set(rotation);
		updatePosition(true);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
		if (view != null)
			view.setEntity(this);
	}

	public CONTACT_TYPE getContactType() {
		return contactType;
	}

	public void setContactType(CONTACT_TYPE contactType) {
		this.contactType = contactType;
	}

	public void setReplayPlayer(ReplayPlayer replayPlayer) {
		this.replayPlayer = replayPlayer;
	}
}
