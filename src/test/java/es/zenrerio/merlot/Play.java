package es.zenrerio.merlot;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Assert;
import org.junit.Assume;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;

import es.zenrerio.grape.deploy.gdx.DeployGDX_GL20;
import es.zenrerio.grape.deploy.gdx.targets.DesktopGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.core.Deploy;
import es.zenrerio.grape.engine.core.Physics;

/**
 * Starts Merlot once per test JVM the way Desktop_GL20 does (a real window), runs code on its GL thread
 * and plays it with xdotool. Skips where the natives, a display or xdotool are missing, unless
 * -Dgrape.requireNatives=true (as .ci/run sets), where that fails instead.
 */
public final class Play {

	public static DesktopGDX target = null;
	static String window = null;
	static volatile Thread glThread = null;

	public static void start() throws Exception {
		start(DeployGDX_GL20.class);
	}

	/** Starts Merlot on the given deploy (DeployGDX_GL20 as Desktop_GL20, or DeployGDX for OpenGL 1.x). */
	public static synchronized void start(Class<? extends Deploy> deploy) throws Exception {
		// Only the first start probes for natives, a display and xdotool; a restart after the game
		// has quit skips this.
		if (target == null) {
			boolean ok;
			try {
				// A missing native library raises an Error rather than an Exception, so the catch
				// takes Throwable.
				GdxNativesLoader.load();
				ok = System.getenv("DISPLAY") != null && run("xdotool", "version") == 0;
			} catch (Throwable t) {
				ok = false;
			}
			// Assert runs before Assume so that with grape.requireNatives a missing prerequisite
			// fails the run instead of skipping it.
			if (Boolean.getBoolean("grape.requireNatives")) Assert.assertTrue("natives, display or xdotool missing", ok);
			Assume.assumeTrue("libGDX natives, a display or xdotool are missing", ok);
		}
		// Also restarts the game when its loop has stopped, as after the Exit button.
		if (target == null || !running()) {
			target = new DesktopGDX();
			App.inst().start(target, deploy, Merlot.class);
			// 30 frames, and no less than 30 * MAX_STEP seconds, for the first stage to appear.
			waitUntil(() -> App.core().getCurrentStage() != null, 30);
			// Gdx.app.exit() ends the JVM unless forceExit is off: quitting must only end the game's loop here
			Field config = LwjglGraphics.class.getDeclaredField("config");
			config.setAccessible(true);
			((LwjglApplicationConfiguration) config.get(Gdx.graphics)).forceExit = false;
			frames(2);
		}
	}

	/** Whether the game's main loop still runs. */
	public static boolean running() throws Exception {
		// LwjglApplication keeps this flag private, so it is read by reflection.
		Field running = LwjglApplication.class.getDeclaredField("running");
		running.setAccessible(true);
		// Before the first start Gdx.app is null, and the && keeps getBoolean from being called on
		// it.
		return Gdx.app != null && running.getBoolean(Gdx.app);
	}

	/** Runs c on the GL thread between two frames and returns its result. */
	public static <T> T gl(Callable<T> c) throws Exception {
		// A callable already on the GL thread (such as a condition that calls enemies() or kill())
		// runs directly; posting it would deadlock, since the posted runnable only runs after this
		// one returns.
		if (Thread.currentThread() == glThread) return c.call();
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<T> res = new AtomicReference<T>();
		final AtomicReference<Throwable> err = new AtomicReference<Throwable>();
		while (Gdx.app == null) Thread.sleep(100);
		Gdx.app.postRunnable(() -> {
			glThread = Thread.currentThread();
			try { res.set(c.call()); } catch (Throwable e) { err.set(e); }
			done.countDown();
		});
		Assert.assertTrue("the game stopped drawing frames", done.await(300, TimeUnit.SECONDS));
		// Errors, including failed assertions inside c, are rethrown as they are, so they fail the
		// test with their own message.
		if (err.get() instanceof Error) throw (Error) err.get();
		if (err.get() != null) throw (Exception) err.get();
		return res.get();
	}

	/**
	 * Waits until the condition holds on the GL thread, checked once a frame, for that many of the game's frames, and no
	 * less time than they take at ten a second (Physics.MAX_STEP): the game gets as far in them at any frame rate.
	 */
	public static void waitUntil(Callable<Boolean> cond, int frames) throws Exception {
		// With frames = 30, end lies 30 * MAX_STEP seconds ahead.
		long end = System.currentTimeMillis() + (long) (frames * Physics.MAX_STEP * 1000);
		for (int n = 0; !Boolean.TRUE.equals(gl(cond)); n++) {
			// Times out only once both the frame count and the clock have run out: a fast frame
			// rate needs the time, a slow one the frames.
			boolean out = n >= frames && System.currentTimeMillis() > end;
			// The screen is saved before the assertion fails.
			if (out) run("import", "-window", "root", "/tmp/merlot-timeout.png");
			Assert.assertFalse("timed out waiting (screen in /tmp/merlot-timeout.png)", out);
		}
	}

	/** Lets n frames pass. */
	public static void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) gl(() -> null);
	}

	/** Runs xdotool on the game's window: keys by X name ("a", "Escape"), mouse in window pixels from the top left. */
	public static void xdo(String... args) throws Exception {
		if (window == null) {
			Process p = new ProcessBuilder("xdotool", "search", "--name", "Merlot").start();
			// The first window whose name matches "Merlot"; its id is kept for the rest of the
			// JVM.
			window = new String(readAll(p)).trim().split("\\s+")[0];
		}
		String[] cmd = new String[args.length + 1];
		cmd[0] = "xdotool";
		System.arraycopy(args, 0, cmd, 1, args.length);
		// Any "WIN" inside an argument becomes the window id.
		for (int i = 1; i < cmd.length; i++) cmd[i] = cmd[i].replace("WIN", window);
		Assert.assertEquals(0, run(cmd));
	}

	/** Moves the mouse to (x, y) of the window (origin top left) and clicks the left button. */
	public static void click(float x, float y) throws Exception {
		xdo("mousemove", "--window", "WIN", String.valueOf((int) x), String.valueOf((int) y));
		// Frames between the move, the press and the release let the game see each as its own
		// input.
		frames(2);
		xdo("mousedown", "1");
		frames(3);
		xdo("mouseup", "1");
		frames(3);
	}

	/** The game's current state (a BLEEP state on top of the one it interrupts). */
	public static State cur() {
		return App.core().getStages().getCurState();
	}

	/** A private field's value, read by reflection. */
	public static Object field(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Window position (origin top left) of the centre of the current state's button with that text, or null. */
	public static float[] where(String text) throws Exception {
		return gl(() -> {
			// The private ui of the engine's Stage, not of scene2d's.
			UI ui = (UI) field(cur(), es.zenrerio.grape.engine.core.Stage.class, "ui");
			Actor a = find(((Stage) ui.getDelegate()).getRoot(), text);
			return a == null ? null : centre(a);
		});
	}

	/** Window position (origin top left) of the centre of an actor. */
	public static float[] centre(Actor a) {
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		// Stage y grows upward from the bottom and xdotool's y from the top; with a 720-pixel
		// window, stage y 100 is window y 620.
		return new float[] { v.x, Gdx.graphics.getHeight() - v.y };
	}

	static Actor find(Actor a, String text) {
		if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(text)) return a;
		Actor res = null;
		// Depth first, in child order; once a match is found, the remaining children are not
		// searched.
		if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) if (res == null) res = find(c, text);
		return res;
	}

	/** Clicks the current state's button with that text. */
	public static void press(String text) throws Exception {
		float[] p = where(text);
		Assert.assertNotNull("no button " + text, p);
		click(p[0], p[1]);
	}

	public static int run(String... cmd) throws Exception {
		// Merged stderr lets one read drain both streams; draining before waitFor keeps the child
		// from blocking on a full pipe.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		readAll(p);
		return p.waitFor();
	}

	static byte[] readAll(Process p) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = p.getInputStream().read(buf)) > 0) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
