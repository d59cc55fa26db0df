/*
 * Sets up the game when the engine calls create. It registers the input controller, adds each menu
 * and play stage, and wires the stage graph with Action keys. If the "shader3D_effect" resource
 * exists, it attaches per-node uniforms to it. Last, it stores a new GameState holding a fresh
 * Player in the settings under "game-state". getGameState reads that key back, so it depends on
 * create having run first.
 */
package es.zenrerio.merlot;

import es.zenrerio.grape.deploy.gdx.targets.AppletGDX;
import es.zenrerio.grape.deploy.gdx.targets.DesktopGDX;
import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Core;
import es.zenrerio.grape.engine.core.Game;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.ShaderUniformFunctions;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.merlot.entities.Player;
import es.zenrerio.merlot.input.MerlotInputController;
import es.zenrerio.merlot.stages.GenericLevel;
import es.zenrerio.merlot.stages.MerlotEndMenu;
import es.zenrerio.merlot.stages.MerlotGameOverMenu;
import es.zenrerio.merlot.stages.MerlotMainMenu;
import es.zenrerio.merlot.stages.MerlotPauseMenu;
import es.zenrerio.merlot.stages.MerlotStageCave;
import es.zenrerio.merlot.stages.MerlotStageCaveWitch;
import es.zenrerio.merlot.stages.MerlotStageVillage;
import es.zenrerio.merlot.stages.MerlotTutorial;

public class Merlot implements Game {
	@Override
	public void create(Core core) {

		core.addInputController(new MerlotInputController());
		
		// Add game data
		core.getStages().addState(new MerlotMainMenu());
		core.getStages().addState(new MerlotPauseMenu());
		core.getStages().addState(new MerlotGameOverMenu());
		core.getStages().addState(new MerlotStageCaveWitch());
		core.getStages().addState(new MerlotStageCave());
		core.getStages().addState(new MerlotStageVillage());
		core.getStages().addState(new MerlotEndMenu());
		core.getStages().addState(new MerlotTutorial());

		// Add game associations
		core.getStages().addNewPath(MerlotMainMenu.class, GOTO_START_GAME, MerlotStageCave.class);
		// The pause and game-over menus are each wired from all three play stages. The forward
		// chain is main menu, cave, cave witch, village, end menu, and the tutorial is reached
		// only from the cave.
		core.getStages().addNewPath(MerlotStageCave.class, GOTO_PAUSE_MENU, MerlotPauseMenu.class);
		core.getStages().addNewPath(MerlotStageCaveWitch.class, GOTO_PAUSE_MENU, MerlotPauseMenu.class);
		core.getStages().addNewPath(MerlotStageVillage.class, GOTO_PAUSE_MENU, MerlotPauseMenu.class);
		core.getStages().addNewPath(MerlotStageCave.class, GOTO_GAME_OVER_MENU, MerlotGameOverMenu.class);
		core.getStages().addNewPath(MerlotStageCaveWitch.class, GOTO_GAME_OVER_MENU, MerlotGameOverMenu.class);
		core.getStages().addNewPath(MerlotStageVillage.class, GOTO_GAME_OVER_MENU, MerlotGameOverMenu.class);
		core.getStages().addNewPath(MerlotGameOverMenu.class, GOTO_START_GAME, GenericLevel.class);
		core.getStages().addNewPath(MerlotStageCave.class, GOTO_STAGE_2, MerlotStageCaveWitch.class);
		core.getStages().addNewPath(MerlotStageCaveWitch.class, GOTO_STAGE_3, MerlotStageVillage.class);
		core.getStages().addNewPath(MerlotStageCave.class, GOTO_TUTORIAL, MerlotTutorial.class);
		core.getStages().addNewPath(MerlotStageVillage.class, GOTO_END_MENU, MerlotEndMenu.class);
		// One call makes GOTO_MAIN_MENU lead to the main menu from every stage, so no per-stage
		// entry is needed.
		core.getStages().addNewPathForAll(GOTO_MAIN_MENU, MerlotMainMenu.class);


		ResShader shader = ResShader.get("shader3D_effect");

		// When the shader resource is not found, no uniform functions are attached and the rest of
		// setup still runs.
		if (shader != null) {

			shader.setUniformFuncs(new ShaderUniformFunctions(shader) {
				// Runs for each rendered node. It sets that node's projection matrix, a camera
				// position relative to an offset point near the node centre, a white colour and
				// the "shader_perc" setting.
				public void onRender(Node node) {
					getShader().setUniformMatrix("u_projTrans",
							App.renderer().getProjTransMatrix(node));
					Vector3 pos = App.drawer().getCamera().getPosF().copy();
					// u_camPos is the camera position minus (node centre plus (-0.6, 0, -0.35)).
					// For a camera at (0, 5, 5) and a centre at (1, 0, 1), that is (0, 5, 5) minus
					// (0.4, 0, 0.65), giving (-0.4, 5, 4.35).
					pos.sub(node.getCenterPos().copy().add(-0.6f, 0, -0.35f));
					getShader().setUniformf("u_camPos", pos);
					getShader().setUniformf("u_color", Color.WHITE);
					getShader().setUniformf("u_perc",
							App.settings().getFloat("shader_perc"));
				}

				// Sets u_color to white when the shader begins, on top of the per-node value set
				// in onRender.
				public void onBegin() {
					getShader().setUniformf("u_color", Color.WHITE);
				}
			});
		}

		// Set general data

		Player player = new Player();
		GameState gameState = new GameState(player);
		// The key must match the one read in getGameState.
		App.settings().put("game-state", gameState);
	}

	@Override
	public Boolean isAndroid() {
		return false;
	}

	@Override
	public Boolean isDesktop() {
		// Compares class objects by identity, so a subclass of DesktopGDX as the target would give
		// false.
		if(App.inst().target()== DesktopGDX.class)
			 return true;
		else
			return false;
	}

	@Override
	public Boolean isApplet() {
		if(App.inst().target()==AppletGDX.class)
			return true;
		else
			return false;
	}

	/**
	 * Returns the game state
	 */
	public static GameState getGameState() {
		// The cast assumes the stored object is the GameState that create put there.
		return (GameState) App.settings().getObject("game-state");
	}

	public static final String VERSION = "0.1";
	public static final float WIDTH = 800;
	public static final float HEIGHT = 1280;

	// Actions
	public static final Action GOTO_MAIN_MENU = new Action("MainMenu");
	public static final Action GOTO_START_GAME = new Action("StartGame");
	public static final Action GOTO_PAUSE_MENU = new Action("PauseMenu");
	public static final Action GOTO_GAME_OVER_MENU = new Action("GameOverMenu");
	public static final Action GOTO_TUTORIAL = new Action("GotoTutorial");
	public static final Action GOTO_STAGE_2 = new Action("GotoStage2");
	public static final Action GOTO_STAGE_3 = new Action("GotoStage3");
	public static final Action GOTO_END_MENU = new Action("GotoEndMenu");
}
