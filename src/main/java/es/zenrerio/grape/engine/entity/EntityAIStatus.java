/*
 * Builds the AI state machine of a dynamic entity from six states bound to that entity and the
 * transitions between them, each keyed by an AI action. An operation moves Idle to Thinking;
 * accepting it leads to path calculation, a found path leads to moving, arrival leads to applying,
 * and completion returns to Idle. A refusal, a rejection or no path found also returns to Idle.
 * The current operation is kept here and read or replaced through its getter and setter.
 */
package es.zenrerio.grape.engine.entity;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionAIOperation;
import es.zenrerio.grape.engine.actions.ActionAIPathFound;
import es.zenrerio.grape.engine.ai.AIOperation;
import es.zenrerio.grape.engine.core.StateMachine;
import es.zenrerio.grape.engine.entity.states.AIApplyingAction;
import es.zenrerio.grape.engine.entity.states.AICalculatingPath;
import es.zenrerio.grape.engine.entity.states.AIFrozen;
import es.zenrerio.grape.engine.entity.states.AIIdle;
import es.zenrerio.grape.engine.entity.states.AIMovingToTarget;
import es.zenrerio.grape.engine.entity.states.AIThinking;

/**
 * AI lobe of a {@link DynamicEntity}: takes an operation, finds the path to its target, walks it
 * and then applies the operation.
 */
public class EntityAIStatus extends StateMachine {
	private static final long serialVersionUID = -6180853409102369271L;

	protected AIOperation curOperation = null;

	public EntityAIStatus(DynamicEntity entity) {
		addState(new AIIdle(entity));
		addState(new AIThinking(entity));
		addState(new AICalculatingPath(entity));
		addState(new AIMovingToTarget(entity));
		addState(new AIApplyingAction(entity));
		addState(new AIFrozen(entity));

		// The actions built here carry no operation or path; they only mark which transition an
		// incoming action of that kind takes.
		addNewPath(AIIdle.class, new ActionAIOperation(null), AIThinking.class);
		addNewPath(AIThinking.class, ActionAI.ACTION_ACCEPT, AICalculatingPath.class);
		addNewPath(AIThinking.class, ActionAI.ACTION_REFUSE, AIIdle.class);
		addNewPath(AIThinking.class, ActionAI.ACTION_REJECT, AIIdle.class);
		addNewPath(AICalculatingPath.class, new ActionAIPathFound(null), AIMovingToTarget.class);
		addNewPath(AICalculatingPath.class, ActionAI.ACTION_NO_PATH_FOUND, AIIdle.class);
		addNewPath(AIMovingToTarget.class, ActionAI.ACTION_ARRIVED, AIApplyingAction.class);
		// When the target moves, the path is computed again, so the entity does not walk to a
		// stale position.
		addNewPath(AIMovingToTarget.class, ActionAI.ACTION_TARGET_MOVED, AICalculatingPath.class);
		addNewPath(AIApplyingAction.class, ActionAI.ACTION_TARGET_MOVED, AICalculatingPath.class);
		addNewPath(AIApplyingAction.class, ActionAI.ACTION_OPERATION_DONE, AIIdle.class);
		// a new operation (a scripted move) replaces the one being applied
		addNewPath(AIApplyingAction.class, new ActionAIOperation(null), AIThinking.class);
		// Freezing is allowed from every state, and this constructor registers no path out of
		// AIFrozen.
		addNewPathForAll(ActionAI.ACTION_FREEZE, AIFrozen.class);
	}

	public AIOperation getCurOperation() {
		return curOperation;
	}

	public void setCurOperation(AIOperation operation) {
		this.curOperation = operation;
	}
}
