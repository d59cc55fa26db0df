/*
 * Base class for AI states. It keeps the entity typed as a DynamicEntity, next to the plain Entity
 * held by EntityState, so subclasses reach its AI and physics status without casting.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.EntityAIStatus;
import es.zenrerio.grape.engine.entity.EntityPhysicStatus;

public class AIState extends EntityState {
	
	DynamicEntity dynEntity;
	
	public AIState(DynamicEntity entity) {
		super(entity);
		dynEntity = entity;
	}
	
	public EntityPhysicStatus getPhysicStatus() {
		return dynEntity.getPhysicStatus();
	}
	
	public EntityAIStatus getAiStatus() {
		return dynEntity.getAiStatus();
	}
	
	public DynamicEntity getDynEntity() {
		return dynEntity;
	}
}
