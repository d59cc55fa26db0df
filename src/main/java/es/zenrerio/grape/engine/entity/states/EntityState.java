/*
 * Base State bound to the one Entity given at construction, shared by the AI and physics states.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.entity.Entity;

public class EntityState extends State {

	Entity entity;
	
	public EntityState(Entity entity) {
		super();
		this.entity = entity;
	}
	
	public Entity getEntity() {
		return entity;
	}

}
