/*
 * Runs a forest level through three states. State_Init walks the player through three points with
 * dialog, spawns a devil and enables control, and any death then queues State_KillEmAll.
 * State_KillEmAll starts the spawner and shows a kill counter, and update queues GOTO_END once the
 * deaths reach the spawner's maximum. State_End plays a devil monologue and then queues the end
 * menu and sets end. update consumes end by resetting the counters and queuing ACTION_BACK, which
 * the path leads back to State_KillEmAll.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.ai.AIOperationWithTarget;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.scene.TileSurface;
import es.zenrerio.grape.engine.ui.Label;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.entities.EnemySpawner;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.states.ai.GenericLevelAIStage;

import java.lang.reflect.Method;

public class MerlotStageVillage extends GenericLevel {

	
	// Actions that move between the states of this stage
	Action GOTO_KILL_EM_ALL = new Action("GotoKill");
	Action GOTO_END = new Action("GOTO_END");
	
	// The UI with the counter of killed enemies
	Label killed = null;
	
	//If it is time to end the level
	Boolean end = false;

	/**
	 * Loads the forest map, places the player at (10, 0, 10) next to State_Init's walk points and
	 * clears the AI.
	 */
	public void load() {
		super.load();

		this.surface = new TileSurface(App.rm().getResource("mapForest"));
		scene.addSurface(this.surface);

		player.setWorldPos(new Vector3(10.0f, 0, 10.0f));
		setAI(null);

		this.spawner = new EnemySpawner(this);
	}

	public void initializeScene() {
		super.initializeScene();
		this.surface.setShader(ResShader.get("shader3D_effect"));
		
		
		// Adds the states for this stage
		addState(new State_Init());
		addState(new State_KillEmAll());
		addState(new State_End());

		addNewPath(State_Init.class, GOTO_KILL_EM_ALL, State_KillEmAll.class);
		addNewPath(State_KillEmAll.class, GOTO_END, State_End.class);
		// Coming back here reruns State_KillEmAll.create, which resets the counters and restarts
		// the spawner. Because killed already exists, the dialog is not repeated.
		addNewPath(State_End.class, Action.ACTION_BACK, State_KillEmAll.class); //Add a path for back to next states in game
	}
	
	/**
	 * The check uses >=, so counting past the limit still ends the fight; with a maximum of 10 and
	 * 10 deaths, the label reads "Killed: 10 / 10", the spawner stops and GOTO_END is queued.
	 */
	public void update() {
		super.update();
		
		// If the killed counter exists, updates it
		if (killed != null){
			killed.setText("Killed: " + numEnemiesDead + " / " + spawner.getMaxEntities());
			if (numEnemiesDead >= spawner.getMaxEntities()){
				spawner.stop();
				GOTO_END.add();
			}
		}
		
		// end is cleared at once, so the reset and ACTION_BACK happen once each time State_End
		// sets it.
		if (end) {
			end = false;
			numEnemies = 0;
			numEnemiesDead = 0;
			Action.ACTION_BACK.add();
		}
	}

	
	// This is the AI for the first movement
	private class State_Init extends State {
		
		
		Vector3 POS_1 = new Vector3(11,0,10);
		Vector3 POS_2 = new Vector3(10,0,11);
		Vector3 POS_3 = new Vector3(11,0,11);
		
		String DIALOG_1 = "Hmm...";
		String DIALOG_2 = "I think that..";
		String DIALOG_3 = "Something's wrong..";
		String DIALOG_4 = "It's you, again!... Die!";
		
		/**
		 * Step of the scripted walk, advancing 0, 1, 2, 5; the value 5 matches no branch, so
		 * arrivals after the devil appears are ignored.
		 */
		int curpos = 0;
		
		/**
		 * Freezes control and AI, then after 1 second starts the walk to POS_1; the rest of the
		 * walk is driven by the ACTION_ARRIVED handling in apply.
		 */
		public void create() {
			getLevelController().setActive(false);
			setAI(null);
			
			new Countdown(1.0f) {

				private static final long serialVersionUID = 2039691127692204604L;

				@Override
				public void onCountdownFinished() {
					player.showDialog(DIALOG_1);
					AIOperationWithTarget.move(player, POS_1);
					destroy();		
				}
				
			};
	
		
		}
		
		public void callApply(Action action) throws Exception {
			Method m = action.getMethod(getClass());
			if (m != null)
				m.invoke(this, action);
		}
		
		/**
		 * Any death in this state, not only the devil's, queues the kill-them-all state. Trace:
		 * arriving at POS_1 sets curpos to 1 and moves to POS_2 after 0.5 s; arriving there sets
		 * it to 2 and moves to POS_3; arriving at POS_3 spawns the devil.
		 */
		public void apply(Action action) {
			if (action.equals(ActionPhysics.ACTION_DIE)) {
				GOTO_KILL_EM_ALL.add();
			} else if (action.equals(ActionAI.ACTION_ARRIVED)) {
				if (curpos == 0) {
					curpos = 1;
					new Countdown(0.5f) {

						private static final long serialVersionUID = 4648448732104657011L;

						@Override
						public void onCountdownFinished() {
							player.showDialog(DIALOG_2);
							AIOperationWithTarget.move(player, POS_2);
							destroy();
						}
						
					};
				} else if (curpos == 1) {
					new Countdown(0.5f) {

						private static final long serialVersionUID = 7227965265221057227L;

						@Override
						public void onCountdownFinished() {
							player.showDialog(DIALOG_3);
							AIOperationWithTarget.move(player, POS_3);
							destroy();
						}
						
					};
					curpos = 2;
				} else if (curpos == 2) {
					
					// The devil appears at POS_1, the first point the player visited, and control
					// returns one second later.
					spawner.spawnDevil(POS_1);
					
					player.showDialog(DIALOG_4);
					curpos = 5;
					
					new Countdown(1.0f) {

						private static final long serialVersionUID = -1437501083079681408L;

						@Override
						public void onCountdownFinished() {
							getLevelController().setActive(true);
							destroy();		
						}
						
					};

				}
			}
		}
	}

	private class State_KillEmAll extends State {

		
		String DIALOG_1 = "There are more..!";
		
		@Override
		public void create() {
			// Zeroes the kill counters and the spawner's count, so every entry, including a return
			// through ACTION_BACK, starts the tally from nothing.
			numEnemies = 0;
			numEnemiesDead = 0;
			spawner.setEntitiesSpawned(0);
			setAI(new GenericLevelAIStage(player));
			spawner.start();
			getLevelController().setActive(true);
			
			// The label is created and the dialog shown only on the first entry; a non-null killed
			// also switches on the counter check in the stage's update.
			if (killed == null) {
				killed = new Label("");
				screen.add(2, 0, killed);

				
				player.showDialog(DIALOG_1);
				
			}
		}

		@Override
		public void update() {
			super.update();
			
		}

	}
	
	// Final state: the devil reveals the curse and the game goes to the end menu
	private class State_End extends State {

		String DIALOG_1 = "Hahahah, You've killed all the villagers...";
		String DIALOG_2 = "I cursed you to see them as demons..";
		String DIALOG_3 = "You thought yourself a hero, but..";
		String DIALOG_4 = "YOU ARE THE VILLAIN!";

		public void create() {
			// Freezes control and spawns the devil 0.2 units off on x and z from a copy of the
			// player's position, then schedules one monologue line every 3 seconds.
			setAI(null);
			getLevelController().setActive(false);
			final GameEntity enem = spawner.spawnDevil(player.getWorldPos().copy().add(new Vector3(0.2,0,0.2)));
			
			new Countdown(3.0f) {

				private static final long serialVersionUID = -7134138655659071784L;

				@Override
				public void onCountdownFinished() {
					enem.showDialog(DIALOG_1);
					destroy();		
				}
				
			};
			
			new Countdown(6.0f) {

				private static final long serialVersionUID = 5882995119282161117L;

				@Override
				public void onCountdownFinished() {
					enem.showDialog(DIALOG_2);
					destroy();		
				}
				
			};
			
			new Countdown(9.0f) {

				private static final long serialVersionUID = 4092884676479785174L;

				@Override
				public void onCountdownFinished() {
					enem.showDialog(DIALOG_3);
					destroy();		
				}
				
			};
			
			new Countdown(12.0f) {

				private static final long serialVersionUID = -1623022958229297763L;

				@Override
				public void onCountdownFinished() {
					enem.showDialog(DIALOG_4);
					destroy();		
				}
				
			};
			
			new Countdown(15.0f) {

				private static final long serialVersionUID = 4619078747927999445L;

				@Override
				public void onCountdownFinished() {
					// At 15 s the end menu is queued and end is set, so the stage's next update
					// resets the counters and queues ACTION_BACK.
					Merlot.GOTO_END_MENU.add();
					end = true;
					destroy();		
				}
				
			};

		}
	
	}
}
