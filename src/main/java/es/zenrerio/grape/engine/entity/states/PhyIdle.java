package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;

/**
 * State for when a physics DynamicEntity is not moving
 */
public class PhyIdle extends PhysicState {
	
	/**
	 * Adds nothing to PhysicState; update and lifecycle are the inherited ones.
	 */
	public PhyIdle(DynamicEntity entity) {
		super(entity);		
	}
}
