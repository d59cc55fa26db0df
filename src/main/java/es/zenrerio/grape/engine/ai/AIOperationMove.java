/*
 * Moves towards a fixed world position. The map target is recomputed through the entity's surface
 * on every call, and act reports completion.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

class AIOperationMove extends AIOperation {

	Vector3 worldPos = null;

	public AIOperationMove(DynamicEntity entity, Vector3 worldPos) {
		super(entity);
		this.worldPos = worldPos;
	}

	@Override
	public Vector3 getTargetWorldPos() {
		return worldPos;
	}

	@Override
	public Vector2 getTargetMapPos() {
		return getEntity().getSurface().getMapPos(getTargetWorldPos());
	}

	@Override
	public void act() {
		// ACTION_OPERATION_DONE is one shared instance, so each add overwrites the target entity
		// stored in it.
		ActionAI.ACTION_OPERATION_DONE.add(getEntity());
	}

}
