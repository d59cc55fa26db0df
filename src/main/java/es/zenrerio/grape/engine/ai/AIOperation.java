/*
 * An abstract unit of AI work bound to one entity. It exposes its target in world and map
 * coordinates, and act performs its step. onBegin and onEnd are empty hooks. The static helpers
 * wrap a new operation in an ActionAIOperation and queue it on the entity, which does nothing for
 * a null entity.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.actions.ActionAIOperation;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public abstract class AIOperation {

	DynamicEntity entity;

	AIOperation(DynamicEntity entity) {
		this.entity = entity;
	}

	public abstract Vector3 getTargetWorldPos();

	public abstract Vector2 getTargetMapPos();

	public abstract void act();

	public void onBegin() {

	}

	public void onEnd() {

	}

	public DynamicEntity getEntity() {
		return entity;
	}

	public static void move(DynamicEntity ent, Vector3 worldPos) {
		AIOperation op = new AIOperationMove(ent, worldPos);
		new ActionAIOperation(op).add(ent);

	}

	public static void attack(DynamicEntity ent, DynamicEntity target) {
		AIOperation op = new AIOperationAttack(ent, target);
		new ActionAIOperation(op).add(ent);
	}

}
