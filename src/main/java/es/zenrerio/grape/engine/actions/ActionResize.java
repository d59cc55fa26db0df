/*
 * Carries a requested size. The id defaults to the class name.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.util.Vector2;

public class ActionResize extends Action {
	
	Vector2 size;

	public ActionResize(Vector2 size) {
		super();
		this.size = size;
	}
	
	public Vector2 getSize() {
		return size;
	}
	

}
