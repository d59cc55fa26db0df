/*
 * AI state that walks the entity along a Path toward its current operation's target. The path is
 * set by apply when a path-found action arrives, and each update that has a path either finishes
 * it, reports a moved target, or advances one step.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionAIPathFound;
import es.zenrerio.grape.engine.ai.Path;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;

public class AIMovingToTarget extends AIState {
	
	protected Path path;
	
	public AIMovingToTarget(DynamicEntity entity) {
		super(entity);
	}
	
	@Override
	public void update() {
		super.update();
		
		if (path != null) {
			
			// The path's position list must not be empty here, because its last entry is where the
			// path was computed to end.
			Vector2 pathLastPos = path.getPositions().get(path.getPositions().size() - 1);
			Vector2 targetMapPos = getAiStatus().getCurOperation().getTargetMapPos();
			
			// Closer than 0.4 map units to the target means arrival. Otherwise a path end more
			// than 0.5 away from the target, for example 0.7, means the target moved.
			if (getEntity().getMapPos().distance(targetMapPos) < .4f) {
				path.pathFinished(getDynEntity());
			} else {
				if (pathLastPos.distance(targetMapPos) > .5f) {
					path.remNodeDebug();
					ActionAI.ACTION_TARGET_MOVED.copy().add(getEntity());
				} else {
					path.step(getDynEntity());
				}
			}
		}
	}
	
	public void apply(ActionAIPathFound action) {
		if (action != null)
			setPath(action.getPath());
	}
	
	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}
}
