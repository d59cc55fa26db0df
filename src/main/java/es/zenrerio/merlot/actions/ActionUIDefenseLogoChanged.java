/*
 * UI action holding "active". GameEntity posts it with false when a defend cooldown starts and
 * with true when it ends.
 */
package es.zenrerio.merlot.actions;

import es.zenrerio.grape.engine.actions.Action;

public class ActionUIDefenseLogoChanged extends Action {

	private static final long serialVersionUID = 8627778223993038560L;
	
	public ActionUIDefenseLogoChanged(Boolean active) {
		
		getData().put("active", active);
	}

}
