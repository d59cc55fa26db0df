/*
 * Physics state with no behaviour beyond PhysicState's own.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;

public class PhyDead extends PhysicState {
	
	public PhyDead(DynamicEntity entity) {
		super(entity);
	}
}
