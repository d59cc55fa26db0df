package es.zenrerio.merlot;

import static es.zenrerio.merlot.Play.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;

import es.zenrerio.grape.deploy.gdx.graphic.RendererGDX;
import es.zenrerio.grape.deploy.gdx.ui.WidgetGDX;
import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeDialog;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Timer;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.states.Defending;
import es.zenrerio.merlot.entities.states.RestingInPeace;
import es.zenrerio.merlot.stages.*;
import es.zenrerio.merlot.ui.MapWidget;

/** Plays Merlot's jobs in order, in one running game, with the mouse and keys where a player would. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

	/**
	 * Set by enter each time a level becomes current, then used by the following tests until the
	 * next enter.
	 */
	static GenericLevel level;
	static GameEntity hero;
	/** The hero's cell on the minimap before the cave's devil dies. */
	static String stood;
	/**
	 * Trimmed text of every dialog bubble seen by note since the class started. It only grows, so
	 * later checks can also match lines said in earlier tests.
	 */
	static final Set<String> said = new HashSet<String>();

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/**
	 * Waits up to s frames, counted as waitUntil does, until the current state is an instance of
	 * c.
	 */
	static void await(Class<?> c, int s) throws Exception {
		waitUntil(() -> c.isInstance(cur()), s);
	}

	/**
	 * Simple class name of the level's own current state, used to follow its phases such as
	 * Witch_Fight or State_KillEmAll.
	 */
	static String inner() throws Exception {
		return gl(() -> ((Stage) level).getCurState().getClass().getSimpleName());
	}

	/** Enters the level now current. */
	static void enter() throws Exception {
		// A level can take long to load after a menu button, hence the 120-frame wait.
		waitUntil(() -> cur() instanceof GenericLevel, 120);
		level = gl(() -> (GenericLevel) cur());
		hero = level.getPlayer();
	}

	/**
	 * Collects living NPC game entities on the GL thread, in the order the engine lists them.
	 */
	static List<GameEntity> enemies() throws Exception {
		return gl(() -> {
			List<GameEntity> res = new ArrayList<GameEntity>();
			for (Entity e : App.core().getEntities())
				if (e instanceof GameEntity && ((GameEntity) e).isNpc() && ((GameEntity) e).isAlive()) res.add((GameEntity) e);
			return res;
		});
	}

	/** Deals the last blow, as a slash would. */
	static void kill(GameEntity e) throws Exception {
		gl(() -> {
			// With HP 7 the change is -6, leaving one point, so the posted attack below is the
			// blow that ends the entity, as a real slash would.
			e.changeHP(1 - e.HP());
			new ActionReceiveAttack(hero).add(e);
			return null;
		});
	}

	/**
	 * Waits, noting what the entities say meanwhile: at the start of each frame, and after its timers too, since at a
	 * slow frame rate a timer's line and the effect that ends its speaker can both come in one frame.
	 */
	static void listen(Callable<Boolean> until, int frames) throws Exception {
		// An engine timer whose update calls note, so a line shown and removed by timers within
		// one frame is still caught. It is created on the GL thread and destroyed in finally, even
		// when the wait fails.
		Timer ear = gl(() -> {
			Timer t = new Timer() {
				@Override
				public void update() {
					note();
				}
			};
			Timer.addTimer(t);
			return t;
		});
		try {
			waitUntil(() -> {
				// Runs once per checked frame, before the stop condition is tested.
				note();
				return until.call();
			}, frames);
		} finally {
			gl(() -> { ear.destroy(); return null; });
		}
	}

	static void note() {
		// Walks each entity's view node tree from its base node.
		for (Entity e : App.core().getEntities()) note(((ViewNode) e.getView()).getNodeBase());
	}

	static void note(Node n) {
		// Recurses into every child, so bubbles nested at any depth are recorded.
		if (n instanceof NodeDialog) said.add(((NodeDialog) n).getNodeText().getText().trim());
		for (int i = 0; i < n.getNumNodes(); i++) note(n.getNode(i));
	}

	static MapWidget map() throws Exception {
		// Reads the level's private screen table; the minimap is the widget in its cell (0, 0).
		// Call it on the GL thread.
		return (MapWidget) ((Table) field(level, GenericLevel.class, "screen")).getCell(0, 0).widget;
	}

	/** The minimap's cells by colour: "1,0,0" red, "0,1,0" green, "1,1,0" yellow. */
	static List<String> minimap() throws Exception {
		return gl(() -> {
			MapWidget map = map();
			List<String> res = new ArrayList<String>();
			// i runs over the tile map's width and j over its height. getCell takes (row j, column
			// i), so each entry reads "r,g,b@i,j". Rounding makes a channel of 0.9 read 1.
			for (int i = 0; i < map.getMapTile().getSize().x; i++)
				for (int j = 0; j < map.getMapTile().getSize().y; j++) {
					Color c = map.getCell(j, i).widget.getColor();
					res.add(Math.round(c.r) + "," + Math.round(c.g) + "," + Math.round(c.b) + "@" + i + "," + j);
				}
			return res;
		});
	}

	/** Whether a bubble's top edge, as wide as the bubble or its text, is inside the window the renderer's camera sees. */
	static boolean inWindow(NodeDialog d) throws Exception {
		// Takes the bubble's world position and raises it by its scaled height along the camera's
		// up. It then moves the point half the wider of the bubble and text widths, scaled, to
		// each side along the camera's right. Both top corners are projected to screen pixels.
		PerspectiveCamera cam = (PerspectiveCamera) field(App.renderer(), RendererGDX.class, "camera");
		Vector3 at = d.getGlobalMatrix().getTranslation(), size = d.getTexture().getBoundingBox().getDimensions();
		float half = Math.max(size.x, d.getNodeText().getOriginalBoundingBox().getDimensions().x) * d.getScale().x / 2;
		com.badlogic.gdx.math.Vector3 right = cam.direction.cpy().crs(cam.up).nor();
		for (int side = -1; side <= 1; side += 2) {
			com.badlogic.gdx.math.Vector3 v = new com.badlogic.gdx.math.Vector3(at.x, at.y, at.z)
					.add(cam.up.cpy().scl(size.y * d.getScale().y)).add(right.cpy().scl(side * half));
			cam.project(v);
			if (v.x < 0 || v.x > Gdx.graphics.getWidth() || v.y < 0 || v.y > Gdx.graphics.getHeight()) return false;
		}
		return true;
	}

	static long count(List<String> cells, String colour) {
		// Appending "@" makes the whole colour triple match, not just a prefix of it.
		return cells.stream().filter(c -> c.startsWith(colour + "@")).count();
	}

	/** The first green cell of the minimap: the hero's. */
	static String heroCell() throws Exception {
		// Fails with NoSuchElementException when no cell is green.
		return minimap().stream().filter(c -> c.startsWith("0,1,0")).findFirst().get();
	}

	@Test
	public void t01_startShowsMainMenu() throws Exception {
		assertTrue(gl(() -> cur() instanceof MerlotMainMenu));
		assertNotNull(where("New Game"));
		assertNotNull(where("Exit"));
		// Captures one pixel at (20, 20) of the screen as text, to check what the menu is really
		// drawing.
		assertEquals(0, run("import", "-window", "root", "-crop", "1x1+20+20", "/tmp/merlot-px.txt"));
		// the menu background, not the clear colour
		assertTrue(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/merlot-px.txt"))).contains("srgb(58,16,48)"));
	}

	@Test
	public void t02_newGameCaveIntro() throws Exception {
		press("New Game");
		enter();
		assertTrue(level instanceof MerlotStageCave);
		// A one-element array lets the lambda change the flag; &= keeps it false once any bubble
		// leaves the window.
		boolean[] whole = { true };
		listen(() -> {
			Node base = ((ViewNode) hero.getView()).getNodeBase();
			for (int i = 0; i < base.getNumNodes(); i++)
				if (base.getNode(i) instanceof NodeDialog) whole[0] &= inWindow((NodeDialog) base.getNode(i));
			return cur() instanceof MerlotTutorial;
		}, 300);
		assertTrue(said.containsAll(Arrays.asList("Here I am", "In the mocking witch hideout", "I suppose I'll have to find her")));
		assertTrue("the hero's lines stand whole in the window", whole[0]);
		// The intro walks the hero past x 13.
		assertTrue(gl(() -> hero.getWorldPos().x) > 13);
		assertEquals(1, enemies().size());
	}

	@Test
	public void t03_tutorialCloseReturns() throws Exception {
		float x = gl(() -> hero.getWorldPos().x);
		press("Close");
		waitUntil(() -> cur() == level, 60);
		// The tutorial must have frozen the hero, so his x moves at most 0.3 across it.
		assertEquals(x, gl(() -> hero.getWorldPos().x), 0.3f);
		assertEquals(1, enemies().size());
	}

	@Test
	public void t04_controls() throws Exception {
		GameEntity devil = enemies().get(0);
		// Moving the mouse from x 1100 to x 180 at the same height should turn the hero round.
		xdo("mousemove", "--window", "WIN", "1100", "400");
		frames(3);
		float rot = gl(() -> hero.getRotation().y);
		xdo("mousemove", "--window", "WIN", "180", "400");
		frames(3);
		// Brings the turn into [0, 360). With rot 350 and a new angle of 170, (170 - 350) % 360 is
		// -180, plus 360 gives 180, which matches within 10 degrees.
		assertEquals(180, ((gl(() -> hero.getRotation().y) - rot) % 360 + 360) % 360, 10);
		float x = gl(() -> hero.getWorldPos().x), z = gl(() -> hero.getWorldPos().z);
		xdo("keydown", "a");
		// A held for six frames must move the hero more than 0.2 units; three more frames after
		// release must change x by at most 0.01.
		frames(6);
		xdo("keyup", "a");
		frames(3);
		float moved = gl(() -> hero.getWorldPos().distance(new Vector3(x, hero.getWorldPos().y, z)));
		assertTrue("A walks", moved > 0.2f);
		float x2 = gl(() -> hero.getWorldPos().x);
		frames(3);
		assertEquals("release stops", x2, gl(() -> hero.getWorldPos().x), 0.01f);
		// next to the devil, a click slashes it; long cooldowns keep the sword and shield dim, and S held, for frames of any length
		gl(() -> {
			// Places the hero 0.15 units from the devil along x, close enough for a click to slash
			// it.
			hero.setWorldPos(devil.getWorldPos().copy().add(new Vector3(0.15f, 0, 0)));
			hero.setAttackCooldown(600f);
			hero.setDefendCooldown(600f);
			hero.setDefendingMaxTime(60f);
			return null;
		});
		int hp = gl(() -> devil.HP());
		Widget sword = (Widget) field(level, GenericLevel.class, "sword");
		Widget shield = (Widget) field(level, GenericLevel.class, "shield");
		// The sword's ready opacity. It is also the level the shield must later fall below.
		float on = gl(() -> sword.getOpacity());
		xdo("mousedown", "1");
		// The sword dims once the slash starts, so the button is released only after it has
		// registered.
		waitUntil(() -> sword.getOpacity() < on, 30);
		xdo("mouseup", "1");
		listen(() -> devil.HP() < hp, 60);
		// The damage appears as a bubble whose text equals the HP lost.
		assertTrue(said.stream().anyMatch(t -> t.equals(String.valueOf(hp - devil.HP()))));
		assertFalse("the sword waits for its cooldown", gl(() -> hero.canAttack()));
		// S blocks a blow of the devil (whose own attacks are frozen); the shield dims for its cooldown
		gl(() -> { ActionAI.ACTION_FREEZE.copyEnt().add(devil); return null; });
		frames(2);
		xdo("keydown", "s");
		waitUntil(() -> hero.getCurState() instanceof Defending, 30);
		int heroHp = gl(() -> hero.HP());
		gl(() -> { new ActionReceiveAttack(devil).add(hero); return null; });
		frames(1);
		// HP unchanged one frame after the blow shows the block worked.
		assertEquals(heroHp, (int) gl(() -> hero.HP()));
		xdo("keyup", "s");
		waitUntil(() -> shield.getOpacity() < on, 60);
		assertFalse("the shield waits for its cooldown", gl(() -> hero.canDefend()));
	}

	@Test
	public void t05_pauseAndResume() throws Exception {
		xdo("key", "Escape");
		await(MerlotPauseMenu.class, 60);
		float x = gl(() -> hero.getWorldPos().x);
		int hp = gl(() -> hero.HP());
		frames(5);
		// Five frames in the pause menu must not move the hero at all.
		assertEquals(x, gl(() -> hero.getWorldPos().x), 0f);
		press("Resume");
		waitUntil(() -> cur() == level, 60);
		// A tolerance of 2 HP allows for a hit landing as the game resumes.
		assertEquals(hp, (int) gl(() -> hero.HP()), 2);
	}

	@Test
	public void t06_debugKeyLogsNodeTree() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Captures standard output while n is pressed. finally restores it even if xdo fails.
		System.setOut(new PrintStream(log, true));
		try {
			xdo("key", "n");
			frames(3);
		} finally {
			System.setOut(out);
		}
		// The first line of the node tree's text must appear in what the key printed.
		assertTrue(log.toString(), log.toString().contains(App.core().getNodeTree().toString().split("\n")[0]));
	}

	@Test
	public void t07_enemiesAttackAndDie() throws Exception {
		GameEntity devil = enemies().get(0);
		int hp = gl(() -> hero.HP());
		// Waits up to 120 frames for the devil to hurt the hero unaided.
		waitUntil(() -> hero.HP() < hp, 120);
		assertTrue("the HP bar falls", gl(() -> ((Widget) field(level, GenericLevel.class, "hpbar")).getSize().x) < 320);
		float perc = gl(() -> App.settings().getFloat("shader_perc"));
		// Records the hero's cell while he stands at the devil, so t08 can check he leaves it.
		stood = heroCell();
		kill(devil);
		waitUntil(() -> devil.getCurState() instanceof RestingInPeace && !devil.isAlive(), 60);
		assertEquals(1, level.numEnemiesDead);
		// Killing the devil must change the shader_perc setting read just before.
		waitUntil(() -> App.settings().getFloat("shader_perc") != perc, 60);
	}

	@Test
	public void t08_minimap() throws Exception {
		// After the devil dies, the minimap should show exactly one yellow and one green cell.
		waitUntil(() -> count(minimap(), "1,1,0") == 1 && count(minimap(), "0,1,0") == 1, 120);
		assertEquals(0, count(minimap(), "1,0,0"));
		String at = heroCell();
		// and it is drawn so: the middle of the hero's cell is green on screen
		int[] px = gl(() -> {
			String[] ij = at.split("@")[1].split(",");
			// ij[1] is the row and ij[0] the column, matching the order used by minimap.
			float[] p = centre(((WidgetGDX) map().getCell(Integer.parseInt(ij[1]), Integer.parseInt(ij[0])).widget.getWidget()).getActor());
			run("import", "-window", "root", "/tmp/merlot-map.png");
			int c = ImageIO.read(new File("/tmp/merlot-map.png")).getRGB((int) p[0], (int) p[1]);
			// >> binds before &, so these are the red, green and blue bytes of the packed pixel.
			return new int[] { c >> 16 & 255, c >> 8 & 255, c & 255 };
		});
		assertTrue(Arrays.toString(px), px[1] > px[0] + 5 && px[1] > px[2] + 5);
		// the hero walks from the devil to the exit: his cell follows (the exit's own starts the next level)
		waitUntil(() -> !minimap().contains(stood) && count(minimap(), "0,1,0") == 1, 120);
	}

	@Test
	public void t09_witchCave() throws Exception {
		await(MerlotStageCaveWitch.class, 300);
		enter();
		listen(() -> said.contains("Mwahaha!"), 300);
		assertTrue(said.containsAll(Arrays.asList("It's you..!", "Hahah, prepare to die!", "You die now!")));
		assertTrue(count(minimap(), "1,0,0") >= 1);
		// the four phantoms fall in one frame, before they overwhelm the hero
		waitUntil(() -> {
			List<GameEntity> phantoms = enemies();
			// Kills all four phantoms in one GL call, and only once all four are alive, so none
			// survives to attack.
			if (phantoms.size() == 4) for (GameEntity e : phantoms) kill(e);
			return phantoms.size() == 4;
		}, 60);
		waitUntil(() -> "Witch_Fight".equals(inner()), 120);
		waitUntil(() -> enemies().size() == 1, 60);
		listen(() -> said.contains("You did it...Now prepare to die!"), 120);
		kill(enemies().get(0));
		listen(() -> said.contains("Well, now I can go back home!"), 120);
		await(MerlotStageVillage.class, 300);
	}

	@Test
	public void t10_village() throws Exception {
		enter();
		listen(() -> enemies().size() == 1, 300);
		assertTrue(said.contains("It's you, again!... Die!"));
		kill(enemies().get(0));
		waitUntil(() -> "State_KillEmAll".equals(inner()), 120);
		// Each frame, kills every living enemy until the level leaves State_KillEmAll, for up to
		// 600 frames.
		waitUntil(() -> {
			if (!"State_KillEmAll".equals(inner())) return true;
			for (GameEntity e : enemies()) kill(e);
			return false;
		}, 600);
		assertEquals("Killed: 25 / 25", gl(() -> ((es.zenrerio.grape.engine.ui.Label) field(level, MerlotStageVillage.class, "killed")).getText()));
		listen(() -> cur() instanceof MerlotEndMenu, 200);
		assertTrue(said.contains("Hahahah, You've killed all the villagers..."));
		// Restarts the killing phase, then leaves through the pause menu back to the main menu for
		// t11.
		press("I want to kill more villagers!");
		waitUntil(() -> cur() == level && "State_KillEmAll".equals(inner()), 120);
		waitUntil(() -> enemies().size() > 0, 120);
		xdo("key", "Escape");
		await(MerlotPauseMenu.class, 60);
		press("Main menu");
		await(MerlotMainMenu.class, 60);
	}

	@Test
	public void t11_gameOver() throws Exception {
		press("New Game");
		enter();
		// Played twice to show that New Game still works after a game over.
		kill(hero);
		await(MerlotGameOverMenu.class, 120);
		press("New Game");
		enter();
		kill(hero);
		await(MerlotGameOverMenu.class, 120);
		press("Main menu");
		await(MerlotMainMenu.class, 60);
	}

	@Test
	public void t12_exitQuits() throws Exception {
		float[] exit = where("Exit");
		xdo("mousemove", "--window", "WIN", String.valueOf((int) exit[0]), String.valueOf((int) exit[1]));
		frames(2);
		xdo("mousedown", "1");
		frames(2);
		xdo("mouseup", "1");
		// Polls up to 600 times at 100 ms, so up to 60 seconds. Play turned forceExit off, so the
		// JVM outlives the game's loop.
		for (int i = 0; i < 600 && running(); i++) Thread.sleep(100);
		assertFalse(running());
	}
}
