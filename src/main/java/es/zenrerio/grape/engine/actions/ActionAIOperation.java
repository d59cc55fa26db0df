/*
 * Carries an AIOperation to an entity under the fixed id "ActionAIOperation", so handlers can read
 * it back through getOperation.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.ai.AIOperation;

public class ActionAIOperation extends ActionAI {
	
	AIOperation operation = null;

	public ActionAIOperation(AIOperation operation) {
		super("ActionAIOperation");
		this.operation = operation;
	}
	
	public AIOperation getOperation() {
		return operation;
	}	
}
