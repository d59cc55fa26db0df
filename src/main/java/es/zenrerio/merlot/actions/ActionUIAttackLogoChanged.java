/*
 * UI action holding "active". GameEntity posts it with false when an attack cooldown starts and
 * with true when it ends.
 */
package es.zenrerio.merlot.actions;

import es.zenrerio.grape.engine.actions.Action;

public class ActionUIAttackLogoChanged extends Action {

	private static final long serialVersionUID = 8191748514658414761L;
	
	public ActionUIAttackLogoChanged(Boolean active) {
		
		getData().put("active", active);
	}

}
