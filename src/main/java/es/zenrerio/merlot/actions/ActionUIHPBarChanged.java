/*
 * UI action that stores the given float in its data under the "percentage" key.
 */
package es.zenrerio.merlot.actions;

import es.zenrerio.grape.engine.actions.Action;

public class ActionUIHPBarChanged extends Action {

	private static final long serialVersionUID = -2864958017909893607L;
	
	public ActionUIHPBarChanged(float percentage) {
		
		getData().put("percentage", percentage);
	}

}
