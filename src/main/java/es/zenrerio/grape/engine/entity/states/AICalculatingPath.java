package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.actions.ActionAIPathFound;
import es.zenrerio.grape.engine.ai.AIOperation;
import es.zenrerio.grape.engine.ai.Path;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;

/**
 * State that will be set to an NPC when an AI is calculating a path to take for an operation
 */
public class AICalculatingPath extends AIState {

	public AICalculatingPath (DynamicEntity entity) {
		super(entity);
	}
	
	@Override
	public void update() {
		super.update();
		AIOperation op = getDynEntity().getAiStatus().getCurOperation();
		if (op != null) {
			// A path is requested on every update in this state; a null result queues nothing, so
			// the request repeats next update.
			Path p = App.ai.getPath(getDynEntity(), op.getTargetWorldPos());
			if (p != null) {
				new ActionAIPathFound(p).add(getDynEntity());
			}
		}
	}
}
