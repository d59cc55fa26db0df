/*
 * AI state in which the entity carries out its current operation: create calls the operation's
 * onBegin, each update either acts or reports, and dispose calls onEnd. Each of these first checks
 * for a current operation, since there may be none.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.entity.DynamicEntity;

public class AIApplyingAction extends AIState {

	public AIApplyingAction(DynamicEntity entity) {
		super(entity);
	}

	@Override
	public void create() {
		super.create();		
		if (getDynEntity().getAiStatus().getCurOperation() != null)
			getDynEntity().getAiStatus().getCurOperation().onBegin();
	}
	
	@Override
	public void update() {
		if (getDynEntity().getAiStatus().getCurOperation() != null) {
			
			// If the entity is more than half a map unit from the target, for example 0.6, it does
			// not act this tick and adds a copy of the target-moved action to itself instead.
			if (getAiStatus().getCurOperation().getTargetMapPos().distance(getDynEntity().getMapPos()) > .5f) {
				ActionAI.ACTION_TARGET_MOVED.copy().add(getDynEntity());
			} else {
				getDynEntity().getAiStatus().getCurOperation().act();
			}
			
		} else {
			
			// With no operation left, the entity adds a copy of the operation-done action to
			// itself.
			ActionAI.ACTION_OPERATION_DONE.copy().add(getDynEntity());
			
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		if (getDynEntity().getAiStatus().getCurOperation() != null)
			getDynEntity().getAiStatus().getCurOperation().onEnd();
	}
}
