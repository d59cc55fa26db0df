/*
 * Tells an entity it touched entB. The contact type is read from entB each time getContactType is
 * called, not stored.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.entity.Entity;

public class ActionContact extends ActionEntity {

	Entity entB = null;

	public ActionContact(Entity entA, Entity entB) {
		super();
		this.entB = entB;
	}

	public ActionContact(Entity entB) {
		super();		
		this.entB = entB;
	}
	
	public Entity.CONTACT_TYPE getContactType() {		
		return entB.getContactType();
	}

}
