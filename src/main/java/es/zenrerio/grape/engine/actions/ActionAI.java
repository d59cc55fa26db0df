/*
 * Shared AI event actions with fixed ids that are queued on entities. ACTION_FREEZE uses the same
 * id as ActionPhysics.ACTION_FREEZE, so the two compare equal.
 */
package es.zenrerio.grape.engine.actions;

import java.io.Serializable;

public class ActionAI extends ActionEntity implements Serializable {

	private static final long serialVersionUID = 6771603491240196852L;
	public static final ActionAI ACTION_ACCEPT = new ActionAI("ActionAccept");
	public static final ActionAI ACTION_REFUSE = new ActionAI("ActionRefuse");
	public static final ActionAI ACTION_NO_PATH_FOUND = new ActionAI("ActionNoPathFound");
	public static final ActionAI ACTION_REJECT = new ActionAI("ActionReject");
	public static final ActionAI ACTION_TARGET_MOVED = new ActionAI(
			"ActionTargetMoved");
	public static final ActionAI ACTION_ARRIVED = new ActionAI("ActionArrived");
	public static final ActionAI ACTION_OPERATION_DONE = new ActionAI(
			"ActionOperationDone");
	public static final ActionAI ACTION_FREEZE = new ActionAI("ActionFreeze");

	public ActionAI() {
		super();
	}

	public ActionAI(String id) {
		super(id);
	}

	
	/**
	 * The new object shares this action's data object instead of copying it. The target entity is
	 * not carried over. The no-arg constructor's default id and Settings are overwritten.
	 */
	@Override
	public ActionAI copy() {
		ActionAI res = new ActionAI();
		res.data = this.data;
		res.id = this.id;
		return res;
	}
	
}
