/*
 * Starts the engine core in a desktop window. create builds an LWJGL configuration from the engine
 * settings and hands the core to a new LwjglApplication. dispose later asks that running
 * application to exit, so create must run first.
 */
package es.zenrerio.grape.deploy.gdx.targets;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.core.Target;

public class DesktopGDX implements Target {

  public DesktopGDX(){}

  public void create(){
    Settings settings = App.deploy().getTargetSettings();

    LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
    cfg.title = App.settings().getString("title");
    cfg.depth = 32;
    cfg.stencil = 32;
    cfg.vSyncEnabled = true;
    // Only the GL20 switch comes from the target's own settings; every other value here comes from
    // the shared App settings.
    cfg.useGL20 = settings.getBool("useGL20");
    cfg.width = App.settings().getInt("width");
    cfg.height = App.settings().getInt("height");
    cfg.fullscreen = App.settings().getBool("fullscreen");
    cfg.resizable = App.settings().getBool("resizable");

    // The core must implement ApplicationListener, or this cast throws.
    new LwjglApplication((ApplicationListener)App.core(), cfg);
  }

  @Override public void dispose(){
    Gdx.app.exit();
  }

}
