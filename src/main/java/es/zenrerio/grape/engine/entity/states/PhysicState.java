package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.EntityPhysicStatus;

/**
 * Class used for the Finite State Machine in an Entity's Physic lobe. Basically a listener and reactor.
 */
public class PhysicState extends EntityState {

	/**
	 * Same entity as the inherited field, kept as DynamicEntity so physic status is reachable
	 * without a cast.
	 */
	DynamicEntity dynEntity;
	
	public PhysicState(DynamicEntity entity) {
		super(entity);
		dynEntity = entity;
	}
	
	public EntityPhysicStatus getPhysicStatus() {
		return dynEntity.getPhysicStatus();
	}
	
	public DynamicEntity getDynEntity() {
		return dynEntity;
	}
}
