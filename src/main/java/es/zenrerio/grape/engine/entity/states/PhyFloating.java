/*
 * Physics state with no behaviour beyond PhysicState's own.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;

public class PhyFloating extends PhysicState {
	
	public PhyFloating(DynamicEntity entity) {
		super(entity);
	}
}
