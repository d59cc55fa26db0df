/*
 * Bridges libGDX's application lifecycle and input callbacks into the engine's Core. On create it
 * installs a libGDX InputMultiplexer whose first processor forwards touch, scroll, mouse-move and
 * key events to the engine's own input multiplexer, then initialises the UI and the base Core. On
 * each frame, render ticks engine input and then runs the Core update. A resize becomes a queued
 * ActionResize, and UI controllers join or leave the libGDX multiplexer as extra processors.
 */
package es.zenrerio.grape.deploy.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.deploy.gdx.ui.UIGDX;
import es.zenrerio.grape.engine.actions.ActionResize;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Core;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.Vector2;

public class CoreGDX extends Core implements ApplicationListener {

	Skin skin = null;
	InputMultiplexer multiplexerGDX = new InputMultiplexer();
	
	@Override
	public void create() {
		// This processor is added before any UI controller, so engine input sees each event first.
		// Every handler returns false, so the libGDX multiplexer keeps passing the event on to the
		// UI processors registered after it.
		multiplexerGDX.addProcessor(new InputProcessor() {
			@Override
			public boolean touchUp (int screenX, int screenY, int pointer, int button) {
				
				
				getInputMultiplexer().touchUp(screenX, screenY);
				
				return false;
			}
			@Override
			public boolean touchDragged (int screenX, int screenY, int pointer) {
				return false;
			}
			@Override
			public boolean touchDown (int screenX, int screenY, int pointer, int button) {
				
				getInputMultiplexer().touchDown(screenX, screenY);
				
				return false;
			}
			@Override
			public boolean scrolled (int amount) {
				getInputMultiplexer().scroll(amount);
				return false;
			}
			@Override
			public boolean mouseMoved (int x, int y) {
				
				// libGDX hands over only the position, so the movement delta is read from
				// Gdx.input at the time of the event.
				getInputMultiplexer().mouseMoved(x, y, Gdx.input.getDeltaX(), Gdx.input.getDeltaY());
				
				return false;
			}
			@Override
			public boolean keyUp (int keycode) {
				
				
				getInputMultiplexer().keyUp(keycode);
				
				return false;
			}
			@Override
			public boolean keyTyped (char character) {
				getInputMultiplexer().keyTyped(character);
				
				return false;
			}
			@Override
			public boolean keyDown (int keycode) {
				getInputMultiplexer().keyDown(keycode);
				
				return false;
			}
		});
		
		Gdx.input.setInputProcessor(multiplexerGDX);

		
		App.ui().init();
		super.create();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void render() {
		getInputMultiplexer().tick();
		super.update();
	}

	@Override
	public void resize(int width, int height) {
		// The resize is queued as an action rather than applied here, with the new size carried as
		// a Vector2; an 800x600 window gives (800, 600).
		new ActionResize(new Vector2(width, height)).add();
	}

	@Override
	public void resume() {}

	@Override
	public void addUIController(UI controller) {
		// The controller's delegate must be the UIGDX built by UIFactoryGDX, or the cast throws; a
		// null controller is ignored.
		if (controller!=null)
			multiplexerGDX.addProcessor(((UIGDX)controller.getDelegate()));
	}

	@Override
	public void remUIController(UI controller) {
		if (controller!=null)
			multiplexerGDX.removeProcessor(((UIGDX)controller.getDelegate()));
	}
	
}
