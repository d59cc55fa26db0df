/*
 * Builds a cave level as two scripted fights linked by the GOTO_FIGHT_WITCH action. Phantom_Fight
 * spawns four phantoms and a devil around the player, plays a timed exchange of dialog, fades the
 * devil out and then hands control back to the player. When the fourth death is reported,
 * Witch_Fight fades a new devil in beside the player and restores control after a pause. When that
 * devil dies, the player is walked to a fixed point and canGoNextStage is set, which lets the
 * trigger on tile (0, 0) queue stage 3.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.ai.AIOperationWithTarget;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.scene.SceneNode;
import es.zenrerio.grape.engine.scene.TileSurface;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.entities.EnemySpawner;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.states.ai.GenericLevelAIStage;

import java.lang.reflect.Method;

public class MerlotStageCaveWitch extends GenericLevel {

	// Actions that move between the states of this stage
	protected Action GOTO_FIGHT_WITCH = new Action("GotoWitch");

	// If the previous fight has ended
	protected Boolean canGoNextStage = false;

	/**
	 * Replaces the inherited surface with the cave tile map, which initializeScene then shades and
	 * fits with a trigger, so this must run first. The player starts at (10, 0, 10), the centre of
	 * the phantom square in Phantom_Fight, with the stage AI cleared.
	 */
	public void load() {
		super.load();

		this.surface = new TileSurface(App.rm().getResource("mapCave"));
		scene.addSurface(this.surface);

		player.setWorldPos(new Vector3(10.0f, 0, 10.0f));
		setAI(null);

		this.spawner = new EnemySpawner(this);
	}

	public void initializeScene() {
		super.initializeScene();
		this.surface.setShader(ResShader.get("shader3D_effect"));

		addState(new Phantom_Fight());
		addState(new Witch_Fight());

		// The only registered path: GOTO_FIGHT_WITCH leads from Phantom_Fight to Witch_Fight, and
		// no action leads back.
		addNewPath(Phantom_Fight.class, GOTO_FIGHT_WITCH, Witch_Fight.class);

		// The trigger fires for any entity entering tile (0, 0), but only the player counts, and
		// only after Witch_Fight has set canGoNextStage; entering earlier does nothing.
		this.surface.getSceneNode(0, 0).setTrigger(new SceneNode.SceneNodeTrigger(this.surface.getSceneNode(0, 0)) {

			public void onEnter(DynamicEntity ent) {
				if (ent == player)
					if (canGoNextStage)
						Merlot.GOTO_STAGE_3.add();
			}

		});

	}

	// This State only fights against phantoms
	private class Phantom_Fight extends State {

		/**
		 * The phantoms sit on the corners of a one-unit square centred on the player's start at
		 * (10, 10), and the witch sits midway between phantoms 1 and 2.
		 */
		Vector3 PHANTOM_1_POS = new Vector3(9.5, 0, 9.5);
		Vector3 PHANTOM_2_POS = new Vector3(10.5, 0, 9.5);
		Vector3 PHANTOM_4_POS = new Vector3(10.5, 0, 10.5);
		Vector3 PHANTOM_3_POS = new Vector3(9.5, 0, 10.5);

		Vector3 WITCH_POS = new Vector3(10, 0, 9.5);

		String DIALOG_1 = "It's you..!";
		String DIALOG_2 = "Hahah, prepare to die!";
		String DIALOG_3 = "You'll pay for your crimes!";
		String DIALOG_4 = "I don't think so...";
		String DIALOG_5 = "Damn you!";
		String DIALOG_6 = "Attack !!";
		String DIALOG_7 = "You die now!";
		String DIALOG_8 = "Oh.. god!";
		String DIALOG_9 = "Mwahaha!";

		/**
		 * Disables the level controller, turns the player and spawns all five enemies at once. It
		 * then schedules nine countdowns, two seconds apart from 2 s to 18 s, and each one
		 * destroys itself after firing once.
		 */
		public void create() {
			getLevelController().setActive(false);
			player.setRotation(new Vector2(90, 90));

			GameEntity enemPh1 = spawner.spawnPhantom(PHANTOM_1_POS);
			GameEntity enemPh2 = spawner.spawnPhantom(PHANTOM_2_POS);
			GameEntity enemPh3 = spawner.spawnPhantom(PHANTOM_3_POS);
			GameEntity enemPh4 = spawner.spawnPhantom(PHANTOM_4_POS);
			final GameEntity enemWitch = spawner.spawnDevil(WITCH_POS);

			new Countdown(2.0f) {
				private static final long serialVersionUID = -1240364911515078047L;

				@Override
				public void onCountdownFinished() {
					player.showDialog(DIALOG_1);
					destroy();
				}

			};

			new Countdown(4.0f) {
				private static final long serialVersionUID = 8763306793412822533L;

				@Override
				public void onCountdownFinished() {
					enemWitch.showDialog(DIALOG_2);
					destroy();
				}

			};

			new Countdown(6.0f) {
				private static final long serialVersionUID = -3649737503520413346L;

				@Override
				public void onCountdownFinished() {
					player.showDialog(DIALOG_3);
					destroy();
				}

			};

			new Countdown(8.0f) {
				private static final long serialVersionUID = 7515792721741843813L;

				@Override
				public void onCountdownFinished() {
					enemWitch.showDialog(DIALOG_4);
					destroy();
				}

			};

			new Countdown(10.0f) {
				private static final long serialVersionUID = 2239088240971952882L;

				@Override
				public void onCountdownFinished() {
					player.showDialog(DIALOG_5);
					destroy();
				}

			};

			new Countdown(12.0f) {
				private static final long serialVersionUID = 5847587010685645243L;

				@Override
				public void onCountdownFinished() {
					enemWitch.showDialog(DIALOG_6);
					destroy();
				}

			};

			new Countdown(14.0f) {
				private static final long serialVersionUID = -9124358534446148960L;

				// At 14 s all four phantoms speak the same line together.
				@Override
				public void onCountdownFinished() {
					enemPh1.showDialog(DIALOG_7);
					enemPh2.showDialog(DIALOG_7);
					enemPh3.showDialog(DIALOG_7);
					enemPh4.showDialog(DIALOG_7);
					destroy();
				}

			};

			new Countdown(16.0f) {
				private static final long serialVersionUID = 2985778943452189072L;

				@Override
				public void onCountdownFinished() {
					player.showDialog(DIALOG_8);
					destroy();
				}

			};

			new Countdown(18.0f) {
				private static final long serialVersionUID = -5178600279407560291L;

				@Override
				public void onCountdownFinished() {
					enemWitch.showDialog(DIALOG_9);
					// Blends the witch's node color from WHITE to new Color(1, 0, 0, 0) over the 2
					// seconds set in onBegin, then removes her.
					App.drawer().addEffect(
							new Effect.EffectColor(Color.WHITE, new Color(1, 0, 0, 0)) {
								@Override
								protected void onBegin() {
									setMaxTime(2.0f);
								}

								@Override
								protected void act(Color value) {
									((ViewNode) enemWitch.getView())
											.getNodeBase().setColor(value);
								}

								@Override
								protected void onFinish() {
									remEntity(enemWitch);
									// The player regains control only when the fade ends, about 20
									// seconds after create.
									getLevelController().setActive(true);
									setAI(new GenericLevelAIStage(player));
								}
							});

					destroy();
				}

			};

		}

		/**
		 * Looks up the method that the action maps to for this state's class and invokes it
		 * reflectively. An action with no mapped method is ignored, and reflection errors
		 * propagate to the caller.
		 */
		public void callApply(Action action) throws Exception {
			Method m = action.getMethod(getClass());
			if (m != null)
				m.invoke(this, action);
		}

		public void apply(Action action) {
			if (action.equals(ActionPhysics.ACTION_DIE)) {
				// Exact comparison: the transition is queued only on the report where the shared
				// death count equals 4, matching the four phantoms.
				if (numEnemiesDead == 4) {
					GOTO_FIGHT_WITCH.add();
				}
			}
		}

	}

	// This State only fights against the witch, and then finishes the level
	private class Witch_Fight extends State {

		private GameEntity witch;

		String DIALOG_1 = "You did it...Now prepare to die!";
		String DIALOG_2 = "No.. can't... die...";
		String DIALOG_3 = "Well, now I can go back home!";

		/**
		 * The walk target used once the witch is dead; the trigger tile that ends the level is at
		 * (0, 0).
		 */
		Vector3 POS_END = new Vector3(6.5f, 0, 6.5f);;

		public void create() {
			// Adds copies of RELAX and EXHAUST to the player, then freezes control until the
			// fade-in finishes.
			GameEntity.RELAX.copyEnt().add(player);
			GameEntity.EXHAUST.copyEnt().add(player);
			getLevelController().setActive(false);
			// The devil appears 0.3 units along z from the player's current position, which is
			// copied so the player is not moved.
			Vector3 worldPos = player.getWorldPos().copy()
					.add(new Vector3(0, 0, 0.3));

			setAI(null);
			// The counters are reset because apply checks for exactly one death; otherwise the
			// four phantom deaths would carry over and the check would not match.
			numEnemies = 0;
			numEnemiesDead = 0;

			witch = spawner.spawnDevil(worldPos);

			// Fades the devil from new Color(0, 0, 0, 0) to WHITE over 2 seconds, then shows her
			// line and restores control and AI 2 seconds later.
			App.drawer().addEffect(
					new Effect.EffectColor(new Color(0, 0, 0, 0), Color.WHITE) {
						@Override
						protected void onBegin() {
							setMaxTime(2.0f);
						}

						@Override
						protected void act(Color value) {
							((ViewNode) witch.getView()).getNodeBase().setColor(
									value);
						}

						@Override
						protected void onFinish() {
							witch.showDialog(DIALOG_1);

							new Countdown(2.0f) {

								private static final long serialVersionUID = 2724619830973971862L;

								@Override
								public void onCountdownFinished() {
									getLevelController().setActive(true);
									setAI(new GenericLevelAIStage(player));
									destroy();
								}
							};
						}

					});
		}
		
		public void callApply(Action action) throws Exception {
			Method m = action.getMethod(getClass());
			if (m != null)
				m.invoke(this, action);
		}
		
		public void apply(Action act) {
			if (act.equals(ActionPhysics.ACTION_DIE)) {
				// One death means the devil spawned in create has died, since the counters were
				// zeroed there.
				if (numEnemiesDead == 1) {
					setAI(null);
					GameEntity.RELAX.copyEnt().add(player);
					GameEntity.EXHAUST.copyEnt().add(player);
					getLevelController().setActive(false);
					witch.showDialog(DIALOG_2);
					new Countdown(2.0f) {

						private static final long serialVersionUID = -2260783830129196037L;

						@Override
						public void onCountdownFinished() {
							player.showDialog(DIALOG_3);
							// This flag is read by the tile (0, 0) trigger, so the stage exit
							// opens only here, 2 seconds after the death.
							canGoNextStage = true;
							AIOperationWithTarget.move(player, POS_END);
							destroy();
						}

					};
				}
			}
		}

	}

}
