/*
 * Builds small state machines from recording states, whose create, update, dispose and apply calls
 * append to one static log, then checks the current state and the log after a series of
 * dispatches. machine() adds the states in the given order and then empties the log. The expected
 * strings therefore hold only the calls made by the dispatches and updates.
 */
package es.zenrerio.grape.engine.core;

import static org.junit.Assert.*;

import org.junit.Test;

import es.zenrerio.grape.engine.actions.Action;

/** Dispatch rules of the state machine: paths, paths for all, BLEEP states and apply resolution. */
public class StateMachineTest {

	/**
	 * Static and shared by every Rec, so each test depends on machine() clearing it.
	 */
	private static String log;

	private static class Rec extends State {
		String n() { return getClass().getSimpleName(); }
		public void create() { log += n() + "+ "; }
		public void update() { log += n() + "~ "; }
		public void dispose() { log += n() + "- "; }
		public void apply(Action a) { log += n() + ":" + a.getId() + " "; }
	}
	private static class A extends Rec {}
	private static class B extends Rec {}
	private static class C extends Rec {}
	private static class P extends Rec { P() { setType(TYPE.BLEEP); } }
	private static class Hit extends Action {}
	private static class Crit extends Hit {}
	private static class H extends Rec { public void apply(Hit h) { log += "hit "; } }

	private static final Action GO = new Action("go"), NEXT = new Action("next");

	private static StateMachine machine(State... states) {
		StateMachine m = new StateMachine();
		for (State s : states)
			m.addState(s);
		// Cleared after the states are added, so whatever adding logs is left out; the first
		// test's log begins at A:next, with no A+.
		log = "";
		return m;
	}

	@Test
	public void pathMovesFromItsStateOnlyAndDeliversToTheNewState() {
		A a = new A(); B b = new B();
		StateMachine m = machine(a, b, new C());
		m.addNewPath(A.class, GO, B.class);
		m.addNewPath(B.class, NEXT, C.class);
		m.dispatch(NEXT);
		m.dispatch(GO);
		assertSame(b, m.getCurState());
		// NEXT has a path only from B, so A applies it itself; GO then disposes A, creates B and
		// delivers go to it.
		assertEquals("A:next A- B+ B:go ", log);
	}

	@Test
	public void pathForAllWorksFromEveryState() {
		B b = new B(); C c = new C();
		StateMachine m = machine(new A(), b, c);
		m.addNewPathForAll(GO, B.class);
		m.addNewPathForAll(NEXT, C.class);
		m.dispatch(GO);
		assertSame(b, m.getCurState());
		m.dispatch(NEXT);
		assertSame(c, m.getCurState());
		m.dispatch(GO);
		assertSame(b, m.getCurState());
	}

	@Test
	public void bleepSuspendsTheStateAndBackResumesTheSameInstance() {
		A a = new A();
		StateMachine m = machine(a, new P());
		m.addNewPath(A.class, GO, P.class);
		m.dispatch(GO);
		m.update();
		m.dispatch(Action.ACTION_BACK);
		assertSame(a, m.getCurState());
		m.update();
		// The BLEEP state P is created, gets go and updates; BACK disposes it and the update runs
		// on A with no A+, so A was resumed and not created again.
		assertEquals("P+ P:go P~ P- A~ ", log);
	}

	@Test
	public void mostSpecificApplyRuns() {
		StateMachine m = machine(new H());
		m.dispatch(new Crit());
		assertEquals("hit ", log);
	}

	@Test
	public void nestedMachineLeftAndEnteredAgainRunsItsFirstState() {
		StateMachine inner = machine(new A());
		StateMachine m = machine(new B(), inner);
		m.addNewPath(B.class, GO, StateMachine.class);
		m.addNewPath(StateMachine.class, NEXT, B.class);
		m.dispatch(GO);
		m.dispatch(NEXT);
		m.dispatch(GO);
		m.update();
		// GO leaves B; NEXT disposes the inner machine's A, creates B and delivers next to it; the
		// second GO leaves B and creates A again, which the update then runs.
		assertEquals("B- A- B+ B:next B- A+ A~ ", log);
	}
}
