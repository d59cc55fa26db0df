/*
 * Makes, on the running game's GL thread, engine calls that the game itself does not make, and
 * checks their effects in the libraries underneath: OpenAL sources, libGDX meshes, atlases and
 * scene2d actors, and pixels on screen. Each test hands a Step to on(), which runs it through
 * Play.gl, and asserts either inside the step or on the value Play.gl returns. start() loads the
 * engine's test resources once for all tests. clean() runs after each test, clearing the first
 * node of the node tree and showing the UI again, so nodes added by put() and a hidden UI do not
 * carry over into the next test. The drawing tests hide the UI and read the pixel at the window
 * centre, where put() places the middle of a mesh.
 */
package es.zenrerio.grape.engine.core;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.*;
import org.lwjgl.openal.AL10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.LongMap;

import es.zenrerio.grape.deploy.gdx.resource.SoundGDX;
import es.zenrerio.grape.deploy.gdx.ui.*;
import es.zenrerio.grape.engine.actions.*;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.graphic.Transformation;
import es.zenrerio.grape.engine.node.*;
import es.zenrerio.grape.engine.resource.*;
import es.zenrerio.grape.engine.ui.*;
import es.zenrerio.grape.engine.util.*;
import es.zenrerio.merlot.Play;
import es.zenrerio.merlot.stages.*;

/** Grape's calls that Merlot does not make, made as a game would while Merlot shows its main menu (GL20). */
public class EngineCallsTest {

	/**
	 * A unit of test work that, unlike a Runnable, may throw checked exceptions such as those from
	 * reflection.
	 */
	interface Step { void run() throws Exception; }

	/**
	 * Play.gl takes a lambda that returns a value, so the step is wrapped in one that returns
	 * null.
	 */
	static void on(Step s) throws Exception { Play.gl(() -> { s.run(); return null; }); }

	static Stage stage() { return App.core().getCurrentStage(); }

	/**
	 * The field is looked up from the object's runtime class; the tests use this to reach private
	 * members of the music delegate and of the libGDX audio object.
	 */
	static Object field(Object o, String name) throws Exception {
		return Play.field(o, o.getClass(), name);
	}

	/**
	 * The libGDX scene2d actor behind an engine widget; the cast holds only while the widget's
	 * delegate is a WidgetGDX.
	 */
	static Actor actor(Widget w) { return ((WidgetGDX) w.getDeleg()).getActor(); }

	/**
	 * Hides or shows the root actor of the current stage's UI, so a drawing test sees the scene at
	 * the centre with no widget in front of it.
	 */
	static void ui(boolean visible) { ((UIGDX) stage().ui.getDelegate()).getRoot().setVisible(visible); }

	/** The colour at the centre of the window. */
	static float[] centre() {
		Color c = App.renderer().getColorOnScreen(new Vector2(640, 400));
		// Alpha is dropped, so callers compare only red, green and blue.
		return new float[] { c.getRed(), c.getGreen(), c.getBlue() };
	}

	/**
	 * Checks x, y and z with a tolerance of 0.02, which absorbs float rounding in loaded and
	 * transformed values.
	 */
	static void near(float x, float y, float z, Vector3 v) { assertArrayEquals(new float[] { x, y, z }, v.toFloatArray(), 0.02f); }

	/** Adds the node 3 ahead of the menu's camera, so that the middle of its mesh is drawn at the centre. */
	static <T extends Node> T put(T n) {
		// meshA's centre is at y 1.05 (checked in the mesh test), so moving the node down by 1.05
		// puts that centre level with the camera, 3 units ahead of it.
		n.getTrans().translateTo(new Vector3(0, -1.05f, -3));
		n.setShader(ResShader.getShader3D_XT());
		stage().addNode(n);
		return n;
	}

	@BeforeClass public static void start() throws Exception {
		Play.start();
		on(() -> {
			// Must be set before loadResources so the resource manager reads the engine's test
			// list, from which names such as musTest, meshA and anim3d are later fetched.
			App.settings().put("resources.location", "engine/res.xml");
			App.rm().loadResources();
		});
	}

	@After public void clean() throws Exception {
		on(() -> {
			// Clears the children of the tree's first node, so that nodes a test added do not show
			// in the next test's pixels.
			App.core().getNodeTree().getNode(0).clearNodes();
			ui(true);
		});
	}

	@Test public void soundsAndMusicPlay() throws Exception {
		ResMusic music = Play.gl(() -> (ResMusic) App.rm().getResource("musTest"));
		NodeSound node = Play.gl(() -> new NodeSound("sndTest"));
		node.getTrans().translateTo(new Vector3(0, 0, -2));
		on(() -> stage().addNode(node));
		// Two frames pass so the stage has taken in the node before playback starts.
		Play.frames(2);
		on(() -> {
			music.setLoop(true);
			music.setVolume(0.3f);
			music.play();
			node.play();
		});
		Play.frames(2); // the clip lasts 25 ms: both still play as they loop
		on(() -> {
			// The check reads state from libGDX and from the OpenAL source that libGDX holds for
			// the node's sound id, not from the engine's own getters.
			Music m = (Music) field(field(music, "delegate"), "music");
			int src = ((LongMap<Integer>) field(Gdx.audio, "soundIdToSource")).get(((SoundGDX) node.getResSound().getDeleg()).getSoundId());
			assertTrue(m.isPlaying() && m.isLooping());
			assertEquals(0.3f, m.getVolume(), 0);
			assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(src, AL10.AL_SOURCE_STATE));
			assertEquals(AL10.AL_TRUE, AL10.alGetSourcei(src, AL10.AL_LOOPING));
			assertEquals(2f, node.getDistance(), 0.01f);
			assertEquals(0.6f, AL10.alGetSourcef(src, AL10.AL_GAIN), 0.01f);
			music.stop();
			node.stop();
			// After stop, both the music and the OpenAL source report that they are no longer
			// playing.
			assertFalse(m.isPlaying());
			assertEquals(AL10.AL_STOPPED, AL10.alGetSourcei(src, AL10.AL_SOURCE_STATE));
		});
	}

	@Test public void meshesAndTheirAnimationLoadAndDraw() throws Exception {
		on(() -> {
			ResMesh mesh = (ResMesh) App.rm().getResource("meshA");
			// Worked numbers: the box runs from (-0.75, 0.05, 0) to (0.75, 2.05, 0), and its
			// midpoint (0, 1.05, 0) is the centre checked two lines below.
			near(-0.75f, 0.05f, 0, mesh.getBoundingBox().getMin());
			near(0.75f, 2.05f, 0, mesh.getBoundingBox().getMax());
			near(0, 1.05f, 0, mesh.getCenter());
			// a model above the floor is brought down to it as well
			near(-0.75f, 0.05f, 0, ((ResMesh) App.rm().getResource("meshRaised")).getBoundingBox().getMin());
			// With the UI hidden, the centre pixel comes from the mesh alone.
			ui(false);
			NodeMesh node = put(new NodeMesh(mesh));
			App.core().draw();
			assertArrayEquals(new float[] { 1, 1, 1 }, centre(), 0.01f); // the middle of the hp bar
			// The mesh is removed first so the next centre pixel belongs to the sprite only.
			stage().remNode(node);
			NodeSprite3D sprite = put(new NodeSprite3D("anim3d"));
			try { // a sprite that cannot be drawn must not stay for the frames
				App.core().draw();
				assertArrayEquals(new float[] { 1, 1, 1 }, centre(), 0.01f); // its first mesh, the same
				App.core().draw();
				App.core().draw(); // framerate 2: the second, textured with the menu's flat colour
				assertArrayEquals(new float[] { 58 / 255f, 16 / 255f, 48 / 255f }, centre(), 0.01f);
			} finally {
				stage().remNode(sprite);
			}
		});
	}

	@Test public void spriteWithoutAnimationAndBoundingBoxesDraw() throws Exception {
		on(() -> {
			NodeSprite2D sprite = put(new NodeSprite2D("noSuchAnimation"));
			NodeMesh node = put(new NodeMesh((ResMesh) App.rm().getResource("meshA")));
			// Comparing libGDX's managed mesh status before and after shows that drawing a sprite
			// with an unknown animation and a bounding box leaves no managed mesh behind.
			String meshes = Mesh.getManagedStatus();
			App.core().draw();
			App.renderer().renderBoundingBox(node);
			assertEquals(meshes, Mesh.getManagedStatus());
			stage().remNode(sprite);
			stage().remNode(node);
		});
	}

	@Test public void rotateToTurnsTheMatrixToTheRotation() throws Exception {
		on(() -> {
			Transformation to = new Transformation(), by = new Transformation();
			// Setting the rotation to 90 degrees about y must give the same matrix, within 0.001
			// per element, as rotating by 90 around the y axis.
			to.rotateTo(new Vector3(0, 90, 0));
			by.rotate(90, new Vector3(0, 1, 0));
			assertArrayEquals(by.getMatrix().getValues(), to.getMatrix().getValues(), 0.001f);
		});
	}

	@Test public void actionCopiesKeepTheirClassAndData() throws Exception {
		on(() -> {
			Action sync = new ActionSync(new Vector3(1, 2, 3), new Vector2(4, 5)).copy();
			near(1, 2, 3, sync.getData().getVector3("position"));
			// The cast succeeds only if copy() keeps the subclass, and the direction shows that
			// its data came along.
			ActionMove move = (ActionMove) new ActionMove(new Vector3(0, 0, 1)).copy();
			near(0, 0, 1, move.getDirection());
		});
	}

	@Test public void pickNodeFindsTheNodeUnderAPixel() throws Exception {
		on(() -> {
			ui(false);
			NodeMesh node = put(new NodeMesh((ResMesh) App.rm().getResource("meshA")));
			Pair<Node, Vector3> hit = App.drawer().pickNode(new Vector2(640, 400));
			assertSame(node, hit.getLeft());
			near(0.5f, 0.5f, 0, hit.getRight());
			// A pixel that shows no node gives null, not a pair.
			assertNull(App.drawer().pickNode(new Vector2(100, 100)));
		});
	}

	/** Notes each action it gets with the time of its replay player. */
	static class Recorder extends Entity {
		/**
		 * Each entry is the action id and the replay player's time at the moment the action
		 * arrived.
		 */
		ArrayList<Pair<String, Float>> got = new ArrayList<Pair<String, Float>>();

		@Override public void applyAction(Action action) { got.add(new Pair<String, Float>(action.getId(), replayPlayer.getTime())); }

		/**
		 * The test takes a null replay player to mean that playback has finished.
		 */
		boolean replaying() { return replayPlayer != null; }
	}

	@Test public void replayPlaysActionsBackToAnEntity() throws Exception {
		Recorder e = new Recorder();
		Replay replay = Play.gl(() -> new Replay(e));
		on(() -> stage().addEntity(e));
		Play.frames(2);
		on(() -> replay.addAction(new ActionEntity("first")));
		// Frames pass between the two actions so they are recorded at different times, which the
		// check on the ordering of recorded times needs.
		Play.frames(3);
		on(() -> {
			replay.addAction(new ActionEntity("second"));
			replay.stop();
			// Recording stops before the replay is handed to the entity to be played back.
			e.setReplayPlayer(new ReplayPlayer(e, replay));
		});
		Play.waitUntil(() -> !e.replaying(), 50);
		assertEquals(2, e.got.size());
		assertTrue(replay.getActions().get(1).getLeft() > replay.getActions().get(0).getLeft());
		for (int i = 0; i < 2; i++) {
			assertEquals(replay.getActions().get(i).getRight().getId(), e.got.get(i).getLeft());
			// Each action arrives in recorded order with the same id, at a player time later than
			// the time it was recorded at.
			assertTrue(e.got.get(i).getRight() > replay.getActions().get(i).getLeft());
		}
		on(() -> stage().remEntity(e));
	}

	@Test public void texturePackagerWritesAnAtlasLibGDXReads() throws Exception {
		File out = File.createTempFile("grape", ".atlas");
		out.deleteOnExit();
		on(() -> {
			TexturePackager.getInstance().divide("dialog_tiny.png", out.getPath(), new TexturePackager.TexturePackagerSettings(
					new Vector2(256, 128), new Vector2(128, 64), new Vector2(128, 64), new Vector2(0, 0)));
			// The written file is read by libGDX's own TextureAtlas, with its images looked up in
			// data/textures, so the check is on the format and not on the packager.
			TextureAtlas atlas = new TextureAtlas(Gdx.files.absolute(out.getPath()), Gdx.files.internal("data/textures"));
			TextureAtlas.AtlasRegion r = atlas.findRegion("dialog_tiny", 3);
			// Expected: 4 regions, and the region with index 3 at (128, 64), sized 128 by 64, on a
			// texture 256 wide.
			assertArrayEquals(new int[] { 4, 128, 64, 128, 64, 256 }, new int[] { atlas.getRegions().size,
					r.getRegionX(), r.getRegionY(), r.getRegionWidth(), r.getRegionHeight(), r.getTexture().getWidth() });
			atlas.dispose();
		});
	}

	/**
	 * Kept as fields because they are assigned inside one lambda and read in later ones, which
	 * local variables captured by lambdas cannot be.
	 */
	TextField field;
	Touchpad pad;

	@Test public void widgetsWork() throws Exception {
		Action pressed = new Action("EngineCallsTestPressed");
		on(() -> {
			// Links the pressed action, which the image button fires, to a move from the main menu
			// to the pause menu, so a click on the button shows up as a change of state.
			App.core().getStages().addNewPath(MerlotMainMenu.class, pressed, MerlotPauseMenu.class);
			CheckBox check = new CheckBox("check");
			Slider slider = new Slider(0, 10, 1, false);
			SelectBox select = new SelectBox();
			Label label = new Label("in a pane");
			ScrollPane pane = new ScrollPane().setWidget(label);
			Window window = new Window("Title", 2, 2);
			ImageButton button = new ImageButton(ResAnimation2D.get("texSwordButton"), ResAnimation2D.get("texShieldButton"), null, pressed);
			Widget[] all = { check, slider, select, pane, window, field = new TextField("text"), button, pad = new Touchpad() };
			for (int i = 0; i < all.length; i++) {
				// Widgets sit 150 apart from x 20, so the field (index 5) starts at 770, the
				// button (6) at 920 and the pad (7) at 1070, as in the comment below.
				all[i].setPos(20 + 150 * i, 650);
				stage().ui.add(all[i]);
			}
			field.setSize(120, 30);
			field.setToolTip("a field");
			check.setChecked(true);
			assertTrue(check.getChecked());
			assertEquals("text", field.setLabel("message").getText());
			assertEquals("message", field.getLabel());
			slider.setMax(20).setValue(4);
			assertArrayEquals(new float[] { 0, 20, 4 }, new float[] { slider.getMin(), slider.getMax(), slider.getFloatValue() }, 0);
			assertEquals("Value: 4.0", slider.getToolTip().getText());
			// With b removed, the list is [a, c]; setCurElement(0) then selects by index.
			select.addElement("a").addElement("b").addElement("c").remElement("b").setCurElement("c");
			assertEquals(Arrays.asList("a", "c"), select.getElements());
			assertEquals("c", select.getCurElement());
			assertEquals("a", select.setCurElement(0).getCurElement());
			assertSame(actor(label), ((com.badlogic.gdx.scenes.scene2d.ui.ScrollPane) actor(pane)).getWidget());
			assertEquals("Title", ((com.badlogic.gdx.scenes.scene2d.ui.Window) actor(window)).getTitle());
			assertSame(button.getAnimUp().getCurTexture().getDelegate(),
					((TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) actor(button)).getStyle().imageUp).getRegion());
		});
		// in the window: the field spans 770..890 x 120..150, the button 920..984 x 86..150, the pad 1070..1170 x 50..150
		Play.xdo("mousemove", "--window", "WIN", "830", "135");
		Play.frames(3);
		assertTrue(Play.gl(() -> App.settings().getBool("keyboard_active") && actor(field.getToolTip()).getStage() != null));
		// (952, 118) is the middle of the button's area, 920..984 by 86..150.
		Play.click(952, 118);
		Play.waitUntil(() -> App.core().getStages().getCurState() instanceof MerlotPauseMenu, 30);
		// Leaving the menu turns the keyboard flag off and takes the field's tooltip off its
		// stage.
		assertFalse(Play.gl(() -> App.settings().getBool("keyboard_active") || actor(field.getToolTip()).getStage() != null));
		on(() -> Action.ACTION_BACK.add());
		// The wait also requires the pad to be at rest, so the press below starts from a still
		// knob.
		Play.waitUntil(() -> App.core().getStages().getCurState() instanceof MerlotMainMenu && !pad.isMoving(), 30);
		Play.xdo("mousemove", "--window", "WIN", "1150", "100");
		Play.xdo("mousedown", "1");
		Play.frames(3);
		// The pointer at (1150, 100) is 80 from the pad's left edge at 1070 and 50 from both its
		// top and its bottom, hence a knob at about (80, 50).
		assertTrue(Play.gl(() -> pad.isMoving() && Math.abs(pad.getKnobPos().x - 80) <= 2 && Math.abs(pad.getKnobPos().y - 50) <= 2));
		Play.xdo("mouseup", "1");
		Play.frames(3);
		assertFalse(pad.isMoving());
	}
}
