/*
 * Idle AI state that, for NPC entities only, periodically asks the current stage's AI for a new
 * operation.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;

public class AIIdle extends AIState {
	Integer timer = 0;
	
	public AIIdle(DynamicEntity entity) {
		super(entity);
	}
	
	@Override
	public void update() {
		super.update();
		
		// Periodically ask the AI for a new operation
		if (getDynEntity().isNpc()) {
			// Post-increment compares the old value, so the request fires on the 31st update
			// (timer 0 through 30). The reset still runs when the stage has no AI.
			if (timer++ == 30) {
				if (App.core().getCurrentStage().getAI() != null)
					App.core().getCurrentStage().getAI().requestNewOperation(getDynEntity());
				timer = 0;
			}
		}
	}
}
