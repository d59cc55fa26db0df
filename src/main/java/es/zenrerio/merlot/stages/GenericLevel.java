/*
 * Base level stage that builds the HUD, the player, a third-person camera and the player input
 * controller, then forwards every generic action and update to both the stage and the shared
 * Merlot game state. The minimap and effect shader need a surface, so initializeScene does nothing
 * until a subclass has assigned one. HUD widgets react to UI actions through typed apply
 * overloads. changeEffect fades the shared shader_perc setting according to the share of enemies
 * killed.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.graphic.camera.CameraThirdPerson;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.scene.RectSurface;
import es.zenrerio.grape.engine.scene.TileSurface;
import es.zenrerio.grape.engine.ui.Label;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.util.Touchpad;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.actions.ActionUIAttackLogoChanged;
import es.zenrerio.merlot.actions.ActionUIDefenseLogoChanged;
import es.zenrerio.merlot.actions.ActionUIHPBarChanged;
import es.zenrerio.merlot.entities.EnemySpawner;
import es.zenrerio.merlot.entities.Player;
import es.zenrerio.merlot.entities.states.ai.GenericLevelAIStage;
import es.zenrerio.merlot.input.LevelInputController;
import es.zenrerio.merlot.ui.HPBar;
import es.zenrerio.merlot.ui.MapWidget;
import es.zenrerio.merlot.ui.ShieldLogo;
import es.zenrerio.merlot.ui.SwordLogo;

public class GenericLevel extends Stage {

	// Camera settings
	private static final double CAMERA_DISTANCE = 1.5;
	/**
	 * Stored in degrees and converted to radians in load; the azimuth becomes the camera's x
	 * angle, which LevelInputController adds to the player's heading.
	 */
	private static final float CAMERA_AZIMUTH = 150;
	private static final float CAMERA_ELEVATION = 60;

	protected Player player;
	protected Touchpad touchpad;

	protected TileSurface surface;
	protected Label debug;

	protected EnemySpawner spawner;

	/**
	 * Created in load, so getLevelController returns null before load has run.
	 */
	protected LevelInputController levelController = null;

	public int numEnemies = 0, numEnemiesDead = 0;

	// UI
	private HPBar hpbar;
	private ShieldLogo shield;
	private SwordLogo sword;

	/**
	 * Eight by eight layout filled by both load (debug label) and initializeScene (map), so
	 * initializeScene must run after load.
	 */
	Table screen = null;

	public GenericLevel() {

	}

	@Override
	public void load() {
		// Debug label
		this.debug = new Label("");
		this.debug.setPos(new Vector2(200, 400));

		// Initialize the UI
		this.screen = new Table(8, 8);
		this.screen.add(0, 7, this.debug);
		this.ui.add(this.screen);

		// Initialize the player
		this.player = new Player();

		this.addEntity(this.player);

		// HP bar
		this.hpbar = new HPBar();
		this.hpbar.setPercentage(1.f);
		this.ui.add(this.hpbar);

		// Logos
		shield = new ShieldLogo();
		sword = new SwordLogo();
		this.ui.add(shield);
		this.ui.add(sword);

		// Camera
		App.drawer().switchCamera(new CameraThirdPerson(((ViewNode) this.player.getView()).getNodeBase()), true);
		App.drawer().getCamera().setAngles(new Vector2((float) Math.toRadians(GenericLevel.CAMERA_AZIMUTH), (float) Math.toRadians(GenericLevel.CAMERA_ELEVATION)));
		App.drawer().getCamera().setDistance(GenericLevel.CAMERA_DISTANCE);

		// Initialize controllers
		this.setLevelController(new LevelInputController(this.player));
		// Only desktop and applet builds attach the level controller; on Android nothing is
		// attached here.
		if (((Merlot) App.game()).isDesktop() || ((Merlot) App.game()).isApplet()) {
			// Player based controller for DESKTOP
			this.controller.addInputController(this.getLevelController());
		} else if (((Merlot) App.game()).isAndroid()) {
			// TODO CONTROLLER FOR ANDROID
		}

		this.setAI(new GenericLevelAIStage(this.player));

		// Sets the starting shader level; with no enemies counted yet, perc stays 1 and the target
		// is 0.
		this.changeEffect();
	}

	/**
	 * Fades shader_perc from its current value to 1 minus the share of dead enemies; for example,
	 * 3 dead of 4 gives perc 0.75 and a target of 0.25.
	 */
	public void changeEffect() {
		Float perc = 1f;
		// When numEnemies is 0 the division is skipped, so the target stays at 0 instead of being
		// NaN.
		if (numEnemies > 0) {
			perc = ((float) numEnemiesDead) / numEnemies;
		}
		App.drawer().addEffect(new Effect.EffectFloat(App.settings().getFloat("shader_perc"), 1f - perc) {
			@Override
			protected void act(Float value) {
				App.settings().put("shader_perc", value);
			}
		});
	}

	public LevelInputController getLevelController() {
		return this.levelController;
	}

	public void setLevelController(LevelInputController levelController) {
		this.levelController = levelController;
	}

	/**
	 * Fades shader_perc from 0 up to 1, whatever its current value or the enemy counts.
	 */
	public void setNightEffect() {
		App.drawer().addEffect(new Effect.EffectFloat(0f, 1f) {
			@Override
			protected void act(Float value) {
				App.settings().put("shader_perc", value);
			}
		});
	}

	public Player getPlayer() {
		return this.player;
	}

	public RectSurface getSurface() {
		return this.surface;
	}

	/**
	 * Requires screen from load; the map takes the top-left 2 by 2 block of the table, and the
	 * surface gets the effect shader that reads shader_perc.
	 */
	public void initializeScene() {
		if (this.surface != null) {
			// Initialize the map widget
			MapWidget map = new MapWidget(this.surface);
			map.setOpacity(0.6f);
			this.screen.add(0, 0, map, 2, 2);
			this.surface.setShader(ResShader.get("shader3D_effect"));
		}
	}

	/**
	 * Apply the action to this stage and to the Merlot game state to determine
	 * its results.
	 */
	@Override
	public void apply(Action action) {
		// The game state sees each generic action only after the stage has handled it.
		super.apply(action);
		Merlot.getGameState().apply(action);
	}

	/**
	 * The bar is updated and added to ui again only when the data carries percentage; the base
	 * handler runs either way.
	 */
	public void apply(ActionUIHPBarChanged action) {
		if (action.getData().contains("percentage")) {
			this.hpbar.setPercentage(action.getData().getFloat("percentage"));

			this.ui.add(this.hpbar);
		}
		// super.apply resolves to Stage's method, so this path does not reach the game state
		// forwarding in apply(Action).
		super.apply(action);
	}

	/**
	 * Switches the sword logo on or off from the active flag; without that key the logo is left
	 * unchanged.
	 */
	public void apply(ActionUIAttackLogoChanged action) {
		if (action.getData().contains("active")) {
			if (action.getData().getBool("active")) {
				sword.activate();
			} else {
				sword.deactivate();
			}
		}
		super.apply(action);
	}

	/**
	 * Same handling as the sword logo, applied to the shield logo.
	 */
	public void apply(ActionUIDefenseLogoChanged action) {
		if (action.getData().contains("active")) {
			if (action.getData().getBool("active")) {
				shield.activate();
			} else {
				shield.deactivate();
			}
		}
		super.apply(action);
	}

	/**
	 * Apply update to the game state and to the stage so it does the state as
	 * well.
	 */
	@Override
	public void update() {
		// The stage updates first, then the shared game state.
		super.update();
		Merlot.getGameState().update();
	}

}
