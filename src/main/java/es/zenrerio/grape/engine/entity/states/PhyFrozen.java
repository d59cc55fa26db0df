package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;

/**
 * State that will be set to an NPC when all of his physic actions are locked (his movement will
 * be locked). This means AI will be able to do movement but the outside world won't be.
 */
public class PhyFrozen extends PhysicState {
	
	/**
	 * Defines no behaviour of its own beyond what PhysicState provides.
	 */
	public PhyFrozen(DynamicEntity entity) {
		super(entity);
	}
}
