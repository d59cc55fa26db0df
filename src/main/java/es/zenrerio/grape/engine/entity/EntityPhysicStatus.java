/*
 * Holds the physics states of a dynamic entity and its movement vectors: the constructor registers
 * five states built on the same entity, then wires the action-driven paths between them. Velocity,
 * acceleration and desired rotation are each one Vector3 or Vector2 instance for the object's
 * life. The setters write into those instances, so a reference taken from a getter keeps seeing
 * later values.
 */
package es.zenrerio.grape.engine.entity;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionMove;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.StateMachine;
import es.zenrerio.grape.engine.entity.states.PhyDead;
import es.zenrerio.grape.engine.entity.states.PhyFloating;
import es.zenrerio.grape.engine.entity.states.PhyFrozen;
import es.zenrerio.grape.engine.entity.states.PhyIdle;
import es.zenrerio.grape.engine.entity.states.PhyMoving;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Physics lobe of a {@link DynamicEntity}: its movement states and its velocity.
 */
public class EntityPhysicStatus extends StateMachine {
	private static final long serialVersionUID = 8017420637102616081L;

	/** Any {@link ActionMove}. */
	private static final Action MOVE = new Action(ActionMove.class.getSimpleName());

	/**
	 * The setter keeps this instance, so callers may hold the getter's result across frames.
	 */
	protected Vector3 velocity = new Vector3();
	protected Vector3 acceleration = new Vector3();
	protected Vector2 desiredRotation = new Vector2();

	public EntityPhysicStatus(DynamicEntity entity) {
		addState(new PhyIdle(entity));
		addState(new PhyMoving(entity));
		addState(new PhyFrozen(entity));
		addState(new PhyFloating(entity));
		addState(new PhyDead(entity));

		// Only idle can start moving, on the MOVE action built from ActionMove's simple name.
		addNewPath(PhyIdle.class, MOVE, PhyMoving.class);
		addNewPath(PhyMoving.class, ActionPhysics.ACTION_STOP, PhyIdle.class);
		// Freezing works from idle or moving; a frozen entity leaves only by unfreezing to idle,
		// or by dying.
		addNewPath(PhyIdle.class, ActionPhysics.ACTION_FREEZE, PhyFrozen.class);
		addNewPath(PhyMoving.class, ActionPhysics.ACTION_FREEZE, PhyFrozen.class);
		addNewPath(PhyFrozen.class, ActionPhysics.ACTION_UNFREEZE, PhyIdle.class);
		// Floating starts from idle or moving and ends by falling back to idle, never straight to
		// moving.
		addNewPath(PhyIdle.class, ActionPhysics.ACTION_FLOAT, PhyFloating.class);
		addNewPath(PhyMoving.class, ActionPhysics.ACTION_FLOAT, PhyFloating.class);
		addNewPath(PhyFloating.class, ActionPhysics.ACTION_FALL, PhyIdle.class);
		// Dying is reachable from every state through one call.
		addNewPathForAll(ActionPhysics.ACTION_DIE, PhyDead.class);
	}

	/** Velocity in world units per second. */
	public Vector3 getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector3 velocity) {
		this.velocity.set(velocity);
	}

	public Vector3 getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(Vector3 acceleration) {
		this.acceleration.set(acceleration);
	}

	/** Yaw (y, degrees) the entity turns towards. */
	public Vector2 getDesiredRotation() {
		return desiredRotation;
	}
}
