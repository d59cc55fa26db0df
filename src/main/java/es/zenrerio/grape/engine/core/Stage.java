package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.ai.AIStage;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.scene.Scene;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.Timer;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A stage of the game (menu, level): a state of the core's stage machine and a machine of its own states.
 * It owns a UI, a scene, an input controller, its entities and its nodes, all made fresh when it
 * becomes current and cleaned when it is disposed.
 */
public abstract class Stage extends StateMachine {

	private static final long serialVersionUID = -1425384536359402137L;

	protected UI ui;
	protected Scene scene;
	protected InputController controller;

	private ArrayList<Entity> entities = new ArrayList<Entity>();
	private Node nodes = null;
	private AIStage ai = null;
	private ArrayList<Timer> timersBefore = null;

	public Stage() {
	}

	/** Builds the stage contents. */
	public abstract void load();

	/** Sets up the stage's states once loaded. */
	public void initializeScene() {
	}

	@Override
	public void create() {
		super.create();
		timersBefore = new ArrayList<Timer>(timers());
		ui = new UI();
		scene = new Scene(this);
		controller = new InputController();
		nodes = new Node();
		App.core().getNodeTree().addNode(nodes);
		load();
		initializeScene();
		App.core().addUIController(ui);
	}

	/** Updates the current state of the stage and its entities. */
	@Override
	public void update() {
		super.update();
		for (Entity e : new ArrayList<Entity>(entities))
			e.update();
	}

	/** Moves the stage's own states with the action. */
	@Override
	public void apply(Action action) {
		dispatch(action);
	}

	/**
	 * Disposes the states, entities, nodes and UI. A NORMAL stage also stops the timers made while
	 * it was live (those of BLEEP stages shown over it included).
	 */
	@Override
	public void dispose() {
		super.dispose();
		clearStates();
		for (Entity e : new ArrayList<Entity>(entities))
			remEntity(e);
		App.core().remUIController(ui);
		ui.dispose();
		nodes.remFromParent();
		nodes.dispose();
		ai = null;
		if (getType() != TYPE.BLEEP) {
			for (Timer t : new ArrayList<Timer>(timers())) {
				if (!timersBefore.contains(t))
					t.destroy();
			}
		}
	}

	public void addEntity(Entity e) {
		entities.add(e);
		scene.addEntity(e);
		if (e.getView() != null)
			e.getView().onAdded();
	}

	public void remEntity(Entity e) {
		entities.remove(e);
		if (e.getView() != null)
			e.getView().onRemoved();
		e.dispose();
	}

	public ArrayList<Entity> getEntities() {
		return entities;
	}

	/** Adds a node to the stage's part of the node tree. */
	public void addNode(Node n) {
		nodes.addNode(n);
	}

	public void remNode(Node n) {
		n.remFromParent();
	}

	public void setAI(AIStage ai) {
		this.ai = ai;
	}

	public AIStage getAI() {
		return ai;
	}

	/** The live timer list (private in Timer). */
	@SuppressWarnings("unchecked")
	private static ArrayList<Timer> timers() {
		try {
			Field f = Timer.class.getDeclaredField("timers");
			f.setAccessible(true);
			return (ArrayList<Timer>) f.get(null);
		} catch (Exception e) {
			App.err("Stage: cannot read the timers: " + e);
			return new ArrayList<Timer>();
		}
	}
}
