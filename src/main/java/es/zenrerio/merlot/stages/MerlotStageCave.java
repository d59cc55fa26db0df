/*
 * Scripted cave level built on GenericLevel. load brings in the cave tile map, turns off the stage
 * AI and creates an enemy spawner. initializeScene registers three story states linked by
 * GOTO_MOVING and GOTO_FIGHT_1. Timed dialogue plays with player input disabled, a devil is
 * spawned once a scripted move completes, and after an NPC dies canGoNextStage is set so that
 * entering tile (8, 0) adds GOTO_STAGE_2.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionEntity;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.ai.AIOperationWithTarget;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.scene.SceneNode;
import es.zenrerio.grape.engine.scene.TileSurface;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.entities.EnemySpawner;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.states.ai.GenericLevelAIStage;

import java.lang.reflect.Method;

public class MerlotStageCave extends GenericLevel {

	/**
	 * Transition actions for the paths registered in initializeScene; the states add them to move
	 * the story on.
	 */
	static final Action GOTO_MOVING = new Action("GotoMoving");
	static final Action GOTO_FIGHT_1 = new Action("GotoFight1");

	/**
	 * Declared here as well as in GenericLevel; load assigns this field, and the story states read
	 * it.
	 */
	EnemySpawner spawner;

	/**
	 * Set only by State_Fight_1's second timer, and read by the exit trigger on tile (8, 0).
	 */
	protected Boolean canGoNextStage = false;

	public MerlotStageCave() {
		super();
	}

	@Override
	public void load() {
		super.load();

		// Load the scene
		this.surface = new TileSurface((ResMapTile) App.rm().getResource("mapCave"));
		this.scene.addSurface(this.surface);

		Vector3 pos = this.surface.getWorldPos(8, 0).copy();
		App.log("World pos of (8,0):" + pos.toString());

		// State_Init.create also sets the player position, to (9, 0, 9).
		this.player.setWorldPos(new Vector3(7, -0.1f, 7));

		// The stage AI stays off until State_Fight_1 installs a GenericLevelAIStage.
		this.setAI(null);

		this.spawner = new EnemySpawner(this);
	}

	@Override
	public void initializeScene() {
		super.initializeScene();

		// Add the initial state
		this.addState(new State_Init());
		this.addState(new State_GotoEnemy());
		this.addState(new State_Fight_1());

		// No path leaves State_Fight_1, so it is the last state of this stage.
		this.addNewPath(State_Init.class, GOTO_MOVING, State_GotoEnemy.class);
		this.addNewPath(State_GotoEnemy.class, GOTO_FIGHT_1, State_Fight_1.class);

		// Register the trigger
		this.surface.getSceneNode(8, 0).setTrigger(new SceneNode.SceneNodeTrigger(this.surface.getSceneNode(8, 0)) {
			public void onEnter(DynamicEntity ent) {
				if (ent == MerlotStageCave.this.player && MerlotStageCave.this.canGoNextStage) {
					Merlot.GOTO_STAGE_2.add();
				}
			}
		});
	}

	/**
	 * Intro state: places the player, disables input and shows DIALOG1 at once, DIALOG2 after a
	 * countdown of 3 and DIALOG3 after 6, then adds GOTO_MOVING after 9.
	 */
	private class State_Init extends State {
		final String DIALOG1 = "Here I am";
		final String DIALOG2 = "In the mocking witch hideout";
		final String DIALOG3 = "I suppose I'll have to find her";

		final Vector3 INIT_POS = new Vector3(9, 0, 9);

		@Override
		public void create() {
			super.create();

			MerlotStageCave.this.player.setWorldPos(this.INIT_POS);
			MerlotStageCave.this.getLevelController().setActive(false);
			MerlotStageCave.this.player.showDialog(this.DIALOG1);

			new Countdown(3) {
				private static final long serialVersionUID = 1045244858280112145L;

				@Override
				public void onCountdownFinished() {
					MerlotStageCave.this.player.showDialog(State_Init.this.DIALOG2);
					this.destroy();
				}
			};

			new Countdown(3 * 2) {
				private static final long serialVersionUID = 1045244858280112145L;

				@Override
				public void onCountdownFinished() {
					MerlotStageCave.this.player.showDialog(State_Init.this.DIALOG3);
					this.destroy();
				}
			};

			new Countdown(3 * 3) {
				private static final long serialVersionUID = 1045244858280112145L;

				@Override
				public void onCountdownFinished() {
					GOTO_MOVING.add();
					this.destroy();
				}
			};
		}

		@Override
		public void dispose() {
			super.dispose();
		}
	}

	/**
	 * Walks the player to GOTO_POS under AI control while two dialogue lines play on timers; input
	 * stays disabled from State_Init until the devil appears.
	 */
	private class State_GotoEnemy extends State {
		final String DIALOG1 = "Did you hear that?";
		final String DIALOG2 = "I think it came this way";
		final String DIALOG3 = "There's someone here...";

		/**
		 * The devil's spawn point, one unit short of GOTO_POS on X (14 versus 15).
		 */
		final Vector3 MONSTER_1_POS = new Vector3(14, 0, 8);

		final Vector3 GOTO_POS = new Vector3(15, 0, 8);

		public State_GotoEnemy() {
			super();
		}

		@Override
		public void create() {
			// Go a little bit further
			AIOperationWithTarget.move(MerlotStageCave.this.player, this.GOTO_POS);

			// Both timers count from entering this state: DIALOG1 at 4.5 and DIALOG2 at 9.
			new Countdown(4.5f) {
				private static final long serialVersionUID = 1045244858280112145L;

				@Override
				public void onCountdownFinished() {
					MerlotStageCave.this.player.showDialog(State_GotoEnemy.this.DIALOG1);
					this.destroy();
				}
			};

			new Countdown(3 * 3) {
				private static final long serialVersionUID = 1045244858280112145L;

				@Override
				public void onCountdownFinished() {
					MerlotStageCave.this.player.showDialog(State_GotoEnemy.this.DIALOG2);
					this.destroy();
				}
			};
		}

		/**
		 * Invokes whatever method the action resolves for this state's class and skips the action
		 * when none is found; any exception from invoke propagates to the caller.
		 */
		@Override
		public void callApply(Action action) throws Exception {
			Method m = action.getMethod(this.getClass());
			if (m != null) {
				m.invoke(this, action);
			}
		}

		public void apply(Action action) {
			// The ids are compared, so any ACTION_OPERATION_DONE instance matches, not only the
			// shared constant.
			if (action.getId().equals(ActionAI.ACTION_OPERATION_DONE.getId())) {
				// First monster
				MerlotStageCave.this.spawner.spawnDevil(this.MONSTER_1_POS);

				MerlotStageCave.this.player.showDialog(this.DIALOG3);

				// One countdown unit later, the tutorial action is added and player input is
				// turned back on.
				new Countdown(1f) {
					private static final long	serialVersionUID	= 3649139613840779864L;

					@Override
					public void onCountdownFinished() {
						Merlot.GOTO_TUTORIAL.add();
						MerlotStageCave.this.getLevelController().setActive(true);
						this.destroy();
					}
				};
			} else if (action.equals("Relax")) {
				GOTO_FIGHT_1.add();
			}
		}
	}

	/**
	 * Final state: turns the stage AI back on and waits for an NPC death to play the closing
	 * sequence.
	 */
	private class State_Fight_1 extends State {
		final String DIALOG_1 = "That was close..";
		final String DIALOG_2 = "Let's now find the witch!";
		final String DIALOG_3 = "Hah!";

		Vector3 POS_END = new Vector3(14.5f, -0.1f, 6.5f);

		public State_Fight_1() {
			super();
		}

		@Override
		public void create() {
			MerlotStageCave.this.setAI(new GenericLevelAIStage(MerlotStageCave.this.player));
		}

		@Override
		public void callApply(Action action) throws Exception {
			Method m = action.getMethod(this.getClass());
			if (m != null) {
				m.invoke(this, action);
			}
		}

		public void apply(Action action) {
			// Check deaths
			if (action.equals(ActionPhysics.ACTION_DIE)) {
				Entity ent = ((ActionEntity) action).getEntity();
				if (ent != null) {
					if (ent instanceof Entity) {
						Entity deadEnt = ent;
						if (deadEnt instanceof DynamicEntity) {
							// If it is an NPC then it is an enemy
							if (((DynamicEntity) deadEnt).isNpc() == true) {
								// Before the closing lines, the player is set to relax and exhaust
								// and input is turned off.
								GameEntity.RELAX.copyEnt().add(MerlotStageCave.this.player);
								GameEntity.EXHAUST.copyEnt().add(MerlotStageCave.this.player);
								MerlotStageCave.this.getLevelController().setActive(false);

								// The timers count from the death: DIALOG_1 at 2.5; at 5,
								// DIALOG_2, the exit unlock and the walk to POS_END; and DIALOG_3
								// at 10.
								new Countdown(2.5f) {
									private static final long	serialVersionUID	= -3256874730724846735L;

									@Override
									public void onCountdownFinished() {
										MerlotStageCave.this.player.showDialog(State_Fight_1.this.DIALOG_1);
										this.destroy();
									}
								};

								new Countdown(5f) {
									private static final long	serialVersionUID	= -1887258235000077896L;

									@Override
									public void onCountdownFinished() {
										MerlotStageCave.this.player.showDialog(State_Fight_1.this.DIALOG_2);
										// Unlocks the tile (8, 0) trigger registered in
										// initializeScene.
										MerlotStageCave.this.canGoNextStage = true;
										AIOperationWithTarget.move(MerlotStageCave.this.player, State_Fight_1.this.POS_END);
										this.destroy();
									}
								};

								new Countdown(10f) {
									private static final long	serialVersionUID	= 7578068489484911184L;

									@Override
									public void onCountdownFinished() {
										MerlotStageCave.this.player.showDialog(State_Fight_1.this.DIALOG_3);
										this.destroy();
									}
								};

							}
						}
					}
				}
			}
		}
	}
}
