package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Moves dynamic entities.
 */
public class Physics {

	/** Side of an object seen by the camera. */
	public enum DIRECTIONS {
		ANY, FRONT, BACK, LEFT, RIGHT, FRONT_LEFT, FRONT_RIGHT, BACK_LEFT, BACK_RIGHT
	}

	/**
	 * Direction by [x][y], x = round(sin d) + 1, y = 1 - round(cos d),
	 * d = object yaw - camera yaw.
	 */
	public static final DIRECTIONS[][] DIRS_MAP = {
		{ DIRECTIONS.BACK_RIGHT, DIRECTIONS.RIGHT, DIRECTIONS.FRONT_RIGHT },
		{ DIRECTIONS.BACK, DIRECTIONS.ANY, DIRECTIONS.FRONT },
		{ DIRECTIONS.BACK_LEFT, DIRECTIONS.LEFT, DIRECTIONS.FRONT_LEFT }
	};

	/** Longest time step (s): a slow frame must not carry an entity past its path's next position. */
	public static final float MAX_STEP = 0.1f;

	/**
	 * Moves the entity by its velocity (units per second) over the last frame.
	 */
	public void updatePhysics(DynamicEntity entity) {
		Vector3 step = entity.getPhysicStatus().getVelocity().copy().mul(Math.min(App.deploy().getDelta(), MAX_STEP));
		entity.setWorldPos(entity.getWorldPos().copy().add(step));
	}
}
