/*
 * Attack operation aimed at another entity. act only queues the shared ACTION_OPERATION_DONE on
 * its own entity, which ends the operation without any attack.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.entity.DynamicEntity;

class AIOperationAttack extends AIOperationWithTarget {

	
	
	public AIOperationAttack(DynamicEntity ent, DynamicEntity target) {
		super(ent, target);
	}

	@Override
	public void act() {
		// TODO: Attack (for now just finish)
		ActionAI.ACTION_OPERATION_DONE.add(getEntity());
	}

}
