/*
 * Supplies the engine's Deploy services on libGDX. create builds the Core, the UI, resource and
 * math factories, the renderer and the target settings, and the getters hand back those same
 * instances. Window, input, timing and runnable posting call the Gdx statics live on each call.
 * The colour helpers convert between the engine Color and packed 24-bit RGB through libGDX's
 * Color, and internal opens asset streams, falling back to plain files when Gdx.files is absent.
 */
package es.zenrerio.grape.deploy.gdx;

import com.badlogic.gdx.Gdx;

import es.zenrerio.grape.deploy.gdx.factory.MathFactoryGDX;
import es.zenrerio.grape.deploy.gdx.factory.ResourceFactoryGDX;
import es.zenrerio.grape.deploy.gdx.factory.UIFactoryGDX;
import es.zenrerio.grape.deploy.gdx.graphic.RendererGDX;
import es.zenrerio.grape.deploy.gdx.util.ColorGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Core;
import es.zenrerio.grape.engine.core.Deploy;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.factory.MathFactory;
import es.zenrerio.grape.engine.factory.ResourceFactory;
import es.zenrerio.grape.engine.factory.UIFactory;
import es.zenrerio.grape.engine.graphic.Renderer;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class DeployGDX implements Deploy {
	/**
	 * These fields are package-visible so DeployGDX_GL20 can fill them. Each stays null until
	 * create runs, so the core, factory, renderer and settings getters return null before then.
	 */
	CoreGDX coreGDX = null;
	UIFactoryGDX uiFactory = null;
	ResourceFactoryGDX resFactory = null;
	MathFactory mathFactory = null;
	Renderer renderer = null;
	Settings targetSettings = null;
	
	public void create() {
		coreGDX = new CoreGDX();
		uiFactory = new UIFactoryGDX();
		resFactory = new ResourceFactoryGDX();
		mathFactory = new MathFactoryGDX();
		renderer = new RendererGDX();
		
		targetSettings = new Settings();
		// Records in the settings returned by getTargetSettings that this is the non-GL20 variant.
		targetSettings.put("useGL20", false);
	}
	
	@Override
	public float getDelta() {
		return Gdx.graphics.getDeltaTime();
	}
	
	@Override
	public UIFactory getUIFactory() {
		return uiFactory;
	}

	@Override
	public ResourceFactory getResourceFactory() {
		return resFactory;
	}

	@Override
	public MathFactory getMathFactory() {
		return mathFactory;
	}

	@Override
	public Renderer getRenderer() {
		return renderer;
	}

	@Override
	public Core getCore() {
		return coreGDX;
	}

	@Override
	public WindowInfo window() {
		// A new view is built on each call; it stores no size and reads Gdx.graphics every time
		// getSize is called.
		return new WindowInfo() {
			
			@Override
			public Vector2 getSize() {
				return new Vector2(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			}
			@Override
			public Integer getFramesPerSecond() {
				return Gdx.graphics.getFramesPerSecond();
			}
		};
	}

	@Override
	public Input input() {
		return new Input() {

			
			@Override
			public Boolean isKeyPressed(int key) {
				return Gdx.input.isKeyPressed(key);
			}

			@Override
			public Boolean isButtonPressed(int button) {
				return Gdx.input.isButtonPressed(button);
			}

			@Override
			public Vector2 getMouseDelta() {
				return new Vector2(Gdx.input.getDeltaX(), Gdx.input.getDeltaY());
			}
			// Example: in a window 480 pixels high, a libGDX y of 100 becomes 380.
			@Override
			public Vector2 getMousePos() {
				// Flip Y so the origin is at the bottom-left of the window
				return new Vector2(Gdx.input.getX(), DeployGDX.this.window().getSize().y-Gdx.input.getY());
			}
		};
	}

	@Override
	public Integer ColorToRgb888(Color color) {
		// A null color gives 0. Otherwise libGDX multiplies each 0..1 channel by 255 and packs the
		// three into one int, so red (1, 0, 0) gives 0xFF0000.
		Integer res = 0;
		if (color!=null)
			res = com.badlogic.gdx.graphics.Color.rgb888(color.getRed(), color.getGreen(), color.getBlue());
		return res;
	}
	
	@Override
	public Color rgb888ToColor(Integer id) {
		com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color();
		
		com.badlogic.gdx.graphics.Color.rgb888ToColor(color, id);
		
		// Packed RGB carries no alpha, so the colour is made fully opaque before it is converted.
		color.a=1.0f;
		
		return ColorGDX.conv(color);
	}

	@Override
	public void addRunnable(Runnable task) {
		// libGDX runs posted tasks on its render thread before the next frame; a null task is
		// dropped.
		if (task!=null)
			Gdx.app.postRunnable(task);
	}

	@Override
	public InputStream internal(String src) {
		// The caller owns the returned stream and must close it. The result is null for a null
		// path, or for a missing file on the fallback path.
		InputStream res = null;
		
		if (src!=null) {
			if (Gdx.files!=null) {
				res = Gdx.files.internal(src).read();
			} else {
				// Without Gdx.files, src is opened as a plain filesystem path; a missing file is
				// logged through App.err and the result stays null.
				try {
					res = new FileInputStream(src);
				} catch (FileNotFoundException e) {
					App.err("Deploy internal file not found: "+src);
					e.printStackTrace();
				}
			}
		}
		
		return res;
	}
	
	@Override
	public Settings getTargetSettings() {
		return targetSettings;
	}
}
