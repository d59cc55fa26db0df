package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.factory.MathFactory;
import es.zenrerio.grape.engine.factory.ResourceFactory;
import es.zenrerio.grape.engine.factory.UIFactory;
import es.zenrerio.grape.engine.graphic.Renderer;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector2;

import java.io.InputStream;

/**
 * Platform layer: the core, factories, renderer and system access of one deployment.
 */
public interface Deploy {

	/** Window data. */
	public interface WindowInfo {
		public Vector2 getSize();

		public Integer getFramesPerSecond();
	}

	/** Polled input. */
	public interface Input {
		public Boolean isKeyPressed(int key);

		public Boolean isButtonPressed(int button);

		public Vector2 getMouseDelta();

		/** Mouse position, origin at the bottom-left of the window. */
		public Vector2 getMousePos();
	}

	/** Builds the core, factories and renderer. */
	public void create();

	/** Seconds since the last frame. */
	public float getDelta();

	public UIFactory getUIFactory();

	public ResourceFactory getResourceFactory();

	public MathFactory getMathFactory();

	public Renderer getRenderer();

	public Core getCore();

	public WindowInfo window();

	public Input input();

	public Integer ColorToRgb888(Color color);

	public Color rgb888ToColor(Integer id);

	public void addRunnable(Runnable task);

	/** Opens an internal file of the application. */
	public InputStream internal(String src);

	/** Settings of the platform target. */
	public Settings getTargetSettings();
}
