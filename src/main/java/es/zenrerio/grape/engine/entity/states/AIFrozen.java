package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;

/**
 * State that will be set to an NPC when all of his AI actions are locked. This locks him in
 * regard to himself: AI won't be able to do movement nor actions, but other Entities can still do
 * actions that may affect his AI such as killing him or giving him life. Use physic freeze to
 * block any movement from the outside.
 */
public class AIFrozen extends AIState {

	/**
	 * Overrides nothing, so it keeps only the base state's behaviour and adds no AI movement or
	 * actions.
	 */
	public AIFrozen(DynamicEntity entity) {
		super(entity);
	}
}
