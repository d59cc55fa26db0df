package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.actions.Action;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * State of a {@link StateMachine}. Actions reach the most specific public apply(ActionX) by reflection.
 */
public class State implements Serializable {

	private static final long serialVersionUID = 2412046318446716342L;

	/** NORMAL states replace each other; a BLEEP state shows over the state it interrupts. */
	public enum TYPE {
		NORMAL, BLEEP
	}

	private TYPE type = TYPE.NORMAL;

	public State() {
	}

	/** Entering the state. */
	public void create() {
	}

	/** Every frame while current. */
	public void update() {
	}

	/** Leaving the state. */
	public void dispose() {
	}

	/** Default handler of an action: nothing. */
	public void apply(Action action) {
	}

	/** Invokes the most specific apply(ActionX) of this state for the action. */
	public void callApply(Action action) throws Exception {
		Method m = action.getMethod(getClass());
		if (m != null)
			m.invoke(this, action);
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public TYPE getType() {
		return type;
	}
}
