/*
 * AI state of type BLEEP that waits for an operation action. apply stores the action's operation
 * as the entity's current one, then adds a copy of the accept action to the entity.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionAIOperation;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.entity.DynamicEntity;

public class AIThinking extends AIState {

	public AIThinking(DynamicEntity entity) {
		super(entity);
		setType(State.TYPE.BLEEP);
	}
	
	public void apply (ActionAIOperation action) {
		super.apply(action);
		getDynEntity().getAiStatus().setCurOperation(action.getOperation());
		ActionAI.ACTION_ACCEPT.copy().add(getDynEntity());
	}
}
