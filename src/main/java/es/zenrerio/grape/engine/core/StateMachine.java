package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.actions.Action;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * State machine moving between its states by action id. It is a state itself, so machines nest.
 * The first state added becomes current. A BLEEP state suspends the state it interrupts
 * (not updated, not disposed) until Action.ACTION_BACK returns to it.
 */
public class StateMachine extends State {

	private static final long serialVersionUID = -3590517651829015812L;

	/** Path from a state class (null: from any) to a state class by action id. */
	private static class StatePath implements Serializable {
		private static final long serialVersionUID = 3620934498735227716L;

		Class<?> from, to;
		String id;

		StatePath(Class<?> from, Action action, Class<?> to) {
			this.from = from;
			this.id = action.getId();
			this.to = to;
		}
	}

	private ArrayList<State> states = new ArrayList<State>();
	private ArrayList<StatePath> paths = new ArrayList<StatePath>();
	private State cur = null;
	private State suspended = null;

	public StateMachine() {
	}

	/** Adds a state; the first one becomes current and is created at once. */
	public void addState(State state) {
		states.add(state);
		// After a dispose cur is null again, so the next state added becomes current.
		if (cur == null) {
			cur = state;
			state.create();
		}
	}

	public void addNewPath(Class<? extends State> from, Action action, Class<? extends State> to) {
		paths.add(new StatePath(from, action, to));
	}

	/** Path from any state; a path from the current state goes first. */
	public void addNewPathForAll(Action action, Class<? extends State> to) {
		paths.add(new StatePath(null, action, to));
	}

	public State getCurState() {
		return cur;
	}

	/** The state a current BLEEP state interrupts, or null. */
	State getSuspended() {
		return suspended;
	}

	/** Forces the state whose class has this simple name. */
	public void setState(String name) {
		for (State s : states) {
			// The first registered state with that simple name wins. An unknown name changes
			// nothing.
			if (s.getClass().getSimpleName().equals(name)) {
				// Forcing the current state again neither disposes nor re-creates it.
				if (s != cur)
					change(s);
				return;
			}
		}
	}

	/** Runs the action on this machine, then on this object's own apply(ActionX). */
	public void applyAction(Action action) {
		dispatch(action);
		// This runs after the move, so the machine's own apply sees the new current state.
		deliver(this, action);
	}

	/** Entered again after a dispose: the first state becomes current and is created. */
	@Override
	public void create() {
		// A state added after a dispose has already set cur and been created, so it is not created
		// twice.
		if (cur == null && !states.isEmpty()) {
			cur = renew(states.get(0));
			cur.create();
		}
	}

	@Override
	public void update() {
		if (cur != null)
			cur.update();
	}

	/** Disposes the current (and suspended) state. */
	@Override
	public void dispose() {
		if (cur != null)
			cur.dispose();
		if (suspended != null)
			suspended.dispose();
		cur = null;
		suspended = null;
		// The parent's dispose runs last, once no child state remains.
		super.dispose();
	}

	/** Forgets all states and paths. */
	void clearStates() {
		states.clear();
		paths.clear();
	}

	/**
	 * Moves along the path of the action, if any, and delivers the action to the current state.
	 * ACTION_BACK on a BLEEP state returns to the suspended state, which is not re-created.
	 */
	void dispatch(Action action) {
		if (cur == null)
			return;
		// BACK is swallowed here and delivered to no state. The BLEEP state is disposed only after
		// cur points back at the suspended one.
		if (suspended != null && action.equals(Action.ACTION_BACK)) {
			State bleep = cur;
			cur = suspended;
			suspended = null;
			bleep.dispose();
			return;
		}
		State to = target(action);
		// A path leading to the current state delivers the action without re-creating that state.
		if (to != null && to != cur) {
			change(to);
			deliver(cur, action);
		} else {
			deliver(cur, action);
			// the interrupted state keeps receiving what the BLEEP state does not turn into a move
			if (suspended != null)
				deliver(suspended, action);
		}
	}

	/** The state the action leads to from the current one, or null. */
	private State target(Action action) {
		Class<?> to = null;
		for (StatePath p : paths) {
			// Paths are ranked: exact class, then superclass, then paths for all. Within a rank
			// the first one added wins.
			if (to == null && p.from == cur.getClass() && p.id.equals(action.getId()))
				to = p.to;
		}
		for (StatePath p : paths) {
			if (to == null && p.from != null && p.from.isInstance(cur) && p.id.equals(action.getId()))
				to = p.to;
		}
		for (StatePath p : paths) {
			if (to == null && p.from == null && p.id.equals(action.getId()))
				to = p.to;
		}
		if (to == null)
			return null;
		// a class that is not registered itself: the interrupted state if it is one (re-created)
		if (suspended != null && to.isInstance(suspended))
			return suspended;
		// An exact class match comes before a subclass match.
		for (State s : states) {
			if (s.getClass() == to)
				return s;
		}
		for (State s : states) {
			if (to.isInstance(s))
				return s;
		}
		return null;
	}

	/**
	 * Makes the state current and creates it. Entering a BLEEP state suspends the current one;
	 * any other move disposes the current state, and the suspended one when leaving a BLEEP state.
	 */
	private void change(State to) {
		State old = cur;
		// A BLEEP entered from another BLEEP disposes it, and the state suspended first stays
		// suspended.
		if (to.getType() == TYPE.BLEEP && old.getType() != TYPE.BLEEP) {
			suspended = old;
		} else {
			old.dispose();
			// Leaving a BLEEP for a normal state drops the interrupted state for good.
			if (to.getType() != TYPE.BLEEP && suspended != null) {
				suspended.dispose();
				suspended = null;
			}
		}
		// The state is renewed before it is created, so a stage's create always runs on a fresh
		// instance.
		cur = renew(to);
		cur.create();
	}

	/** A stage is entered as a new instance of its class, so nothing of a former visit remains. */
	private State renew(State state) {
		if (!(state instanceof Stage))
			return state;
		try {
			State res = state.getClass().getConstructor().newInstance();
			// The fresh instance takes the old one's slot, so later lookups and create() find it.
			states.set(states.indexOf(state), res);
			return res;
		} catch (Exception e) {
			App.err("Cannot renew " + state.getClass().getName() + ": " + e);
			// Without a public no-argument constructor, the old instance is reused and created
			// again.
			return state;
		}
	}

	/** Calls the state's apply(ActionX) for the action. */
	static void deliver(State state, Action action) {
		try {
			state.callApply(action);
		} catch (InvocationTargetException e) {
			App.err("Error applying " + action + " to " + state.getClass().getName() + ": " + e.getCause());
			e.getCause().printStackTrace();
		} catch (Exception e) {
			App.err("Cannot apply " + action + " to " + state.getClass().getName() + ": " + e);
		}
	}
}
