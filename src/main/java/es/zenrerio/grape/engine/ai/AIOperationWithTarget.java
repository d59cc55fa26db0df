/*
 * Follows another entity. The map target is derived from that entity's current position on each
 * call, so it tracks the target as it moves.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public abstract class AIOperationWithTarget extends AIOperation {

	DynamicEntity target;

	public AIOperationWithTarget(DynamicEntity ent, DynamicEntity target) {
		super(ent);
		this.target = target;
	}

	public DynamicEntity getTarget() {
		return target;
	}

	public void setTarget(DynamicEntity target) {
		this.target = target;
	}

	
	@Override
	public Vector2 getTargetMapPos() {
		// The target is pulled back towards the entity by size along the unit direction. Because
		// size is 0, the result is the target's own position. For example, an entity at (0,0) and
		// a target at (3,4) give the unit vector (0.6,0.8), which scaled by 0 leaves (3,4).
		double size = 0;
		Vector2 targetPos = getTarget().getMapPos().copy();		
		Vector2 entityPos = getEntity().getMapPos().copy();		
		Vector2 diffVersor = targetPos.copy();
		diffVersor.sub(entityPos).normalize();
		return targetPos.copy().sub(diffVersor.mul(size));
	}

	/**
	 * Converts through this entity's surface, not the target's.
	 */
	@Override
	public Vector3 getTargetWorldPos() {
		return getEntity().getSurface().getWorldPos(getTargetMapPos());
	}

}
