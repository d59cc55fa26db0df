package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.ai.AIEngine;
import es.zenrerio.grape.engine.factory.UIFactory;
import es.zenrerio.grape.engine.graphic.Drawer;
import es.zenrerio.grape.engine.graphic.Renderer;
import es.zenrerio.grape.engine.resource.ResourceManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * The application: starts a game on a deploy and a target, and gives access to its parts.
 */
public class App {

	/** File with the application settings (java.util.Properties). */
	private static final String SETTINGS_FILE = "data/settings.properties";

	private static App inst = null;

	public static AIEngine ai = new AIEngine();
	public static Physics physics = new Physics();

	Target target = null;
	private Deploy deploy = null;
	private Game game = null;
	private Settings settings = new Settings();
	private Drawer drawer = new Drawer();
	private ResourceManager rm = new ResourceManager();

	public static App inst() {
		if (inst == null)
			inst = new App();
		return inst;
	}

	/**
	 * Creates the deploy and the game, reads the settings and opens the target, which then runs the core.
	 */
	public void start(Target target, Class<? extends Deploy> deployClass, Class<? extends Game> gameClass) throws Exception {
		this.target = target;
		deploy = deployClass.getConstructor().newInstance();
		deploy.create();
		game = gameClass.getConstructor().newInstance();

		InputStream in = deploy.internal(SETTINGS_FILE);
		if (in != null) {
			Properties p = new Properties();
			p.load(in);
			in.close();
			for (String key : p.stringPropertyNames())
				settings.put(key, p.getProperty(key));
		}

		target.create();
	}

	/** @return the class of the running target */
	public static Class<? extends Target> target() {
		return inst().target == null ? null : inst().target.getClass();
	}

	public static Core core() {
		return deploy().getCore();
	}

	public static Deploy deploy() {
		return inst().deploy;
	}

	public static Settings settings() {
		return inst().settings;
	}

	public static Renderer renderer() {
		return deploy().getRenderer();
	}

	public static Drawer drawer() {
		return inst().drawer;
	}

	public static ResourceManager rm() {
		return inst().rm;
	}

	public static UIFactory ui() {
		return deploy().getUIFactory();
	}

	public static Deploy.Input input() {
		return deploy().input();
	}

	public static Game game() {
		return inst().game;
	}

	public static void log(String text) {
		System.out.println(text);
	}

	public static void err(String text) {
		System.err.println(text);
	}
}
