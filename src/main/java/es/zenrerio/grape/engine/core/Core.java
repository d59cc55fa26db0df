package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionEntity;
import es.zenrerio.grape.engine.actions.ActionResize;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeTree;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.Pair;
import es.zenrerio.grape.engine.util.Timer;

import java.util.ArrayList;

/**
 * Runs the game: the stage machine, the action queues, the frame update and the drawing.
 * Driven by the platform core (create, update every frame, dispose).
 */
public abstract class Core {

	private StateMachine stages = new StateMachine();
	private NodeTree nodeTree = null;

	private ArrayList<Action> actions = new ArrayList<Action>();
	private ArrayList<Pair<Entity, ActionEntity>> entityActions = new ArrayList<Pair<Entity, ActionEntity>>();

	/** Global controllers plus the controller of the stage on top. */
	private InputController inputMultiplexer = new InputController() {
		@Override
		protected ArrayList<InputController> getInputControllers() {
			ArrayList<InputController> res = new ArrayList<InputController>(super.getInputControllers());
			Stage stage = (Stage) stages.getCurState();
			if (stage != null && stage.controller != null)
				res.add(stage.controller);
			return res;
		}
	};

	/** Registers the UI for platform input. */
	public abstract void addUIController(UI controller);

	public abstract void remUIController(UI controller);

	/**
	 * Loads the resources, inits the drawer, builds the node tree and creates the game,
	 * whose first stage becomes current.
	 */
	public void create() {
		App.rm().loadResources();
		App.drawer().init();
		nodeTree = new NodeTree();
		App.game().create(this);
	}

	/**
	 * One frame: queued actions, timers and what they queue, stage update, effects, node life, drawing.
	 * The actions queued before the timers go first, so a timer of a stage that one of them leaves can
	 * no longer fire; what the timers queue still runs before the stages update.
	 */
	public void update() {
		dispatchActions();
		Timer.updateTimers();
		dispatchActions();
		stages.update();
		App.drawer().renderEffects();
		nodeTree.manageLife();

		draw();
	}

	/** Runs the queued actions on the stages, then the queued entity actions on their entities. */
	private void dispatchActions() {
		ArrayList<Action> curActions = actions;
		actions = new ArrayList<Action>();
		for (Action a : curActions) {
			if (a instanceof Action.ActionQuit) {
				if (App.inst().target != null)
					App.inst().target.dispose();
			} else if (a instanceof ActionResize) {
				for (Stage s : liveStages())
					s.ui.setViewport(((ActionResize) a).getSize());
			} else {
				stages.dispatch(a);
			}
		}

		ArrayList<Pair<Entity, ActionEntity>> curEntityActions = entityActions;
		entityActions = new ArrayList<Pair<Entity, ActionEntity>>();
		for (Pair<Entity, ActionEntity> p : curEntityActions) {
			Stage stage = getCurrentStage();
			// entities of a disposed stage get nothing
			if (stage != null && stage.getEntities().contains(p.getLeft())) {
				p.getRight().setEntity(p.getLeft());
				p.getLeft().applyAction(p.getRight());
				StateMachine.deliver(stage, p.getRight());
			}
		}
	}

	/** Draws the node tree, the 2D nodes and the UI (a suspended stage's under the one on top). */
	public void draw() {
		App.renderer().updateCamera(App.drawer().getCamera());
		App.drawer().begin();
		App.drawer().draw(nodeTree);
		App.drawer().draw2D();
		App.drawer().end();
		for (Stage s : liveStages())
			App.drawer().draw(s.ui);
	}

	public void dispose() {
		stages.dispose();
		App.rm().disposeResources();
	}

	/** The stage suspended under a BLEEP stage, if any, then the stage on top. */
	private ArrayList<Stage> liveStages() {
		ArrayList<Stage> res = new ArrayList<Stage>();
		if (stages.getSuspended() != null)
			res.add((Stage) stages.getSuspended());
		if (stages.getCurState() != null)
			res.add((Stage) stages.getCurState());
		return res;
	}

	protected InputController getInputMultiplexer() {
		return inputMultiplexer;
	}

	/** Adds a controller that gets input in every stage. */
	public void addInputController(InputController controller) {
		inputMultiplexer.addInputController(controller);
	}

	/** The machine whose states are the stages of the game. */
	public StateMachine getStages() {
		return stages;
	}

	/** The stage being played: the one a BLEEP stage (pause, game over...) is shown over, else the current one. */
	public Stage getCurrentStage() {
		State s = stages.getSuspended() != null ? stages.getSuspended() : stages.getCurState();
		return (Stage) s;
	}

	/** Queues an action for the stages; it runs at the next frame. */
	public void addAction(Action action) {
		actions.add(action);
	}

	/** Queues an action for an entity (and then its stage); it runs at the next frame. */
	public void addEntityAction(Entity entity, ActionEntity action) {
		entityActions.add(new Pair<Entity, ActionEntity>(entity, action));
	}

	public ArrayList<Entity> getEntities() {
		Stage stage = getCurrentStage();
		return stage != null ? stage.getEntities() : new ArrayList<Entity>();
	}

	public Node getNodeById(Integer id) {
		for (Node n : nodeTree.getFullPreorderList()) {
			if (id.equals(n.getId()))
				return n;
		}
		return null;
	}

	/** Shows a debug node in the stage being played. */
	public void addNodeToDebug(Node n) {
		Stage stage = getCurrentStage();
		if (stage != null)
			stage.addNode(n);
		else
			nodeTree.addNode(n);
	}

	public NodeTree getNodeTree() {
		return nodeTree;
	}
}
