/*
 * Strategy hook that is asked to give an entity its next operation.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.entity.DynamicEntity;

public abstract class AIStage {

	public abstract void requestNewOperation(DynamicEntity ent);
	
}
