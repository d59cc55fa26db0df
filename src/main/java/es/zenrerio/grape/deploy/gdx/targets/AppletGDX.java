package es.zenrerio.grape.deploy.gdx.targets;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplet;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import es.zenrerio.grape.deploy.gdx.CoreGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Target;

/**
 * Applet target for the GDX core. When no Gdx application exists yet, create opens a separate
 * desktop window.
 */
public class AppletGDX extends LwjglApplet implements Target{

  private static final long serialVersionUID = 4067503127069325732L;
  //The GDX core run by the applet
  static CoreGDX coreGDX = new CoreGDX();

  /**
   * Creates the applet
   */
  public AppletGDX(){
    // The core must be static because an instance field is not yet set when the super constructor
    // runs.
    super(coreGDX, false);
  }

  /** @see es.zenrerio.grape.engine.core.Target#create */
  public void create() {
    // Fixed window settings, used only when create opens a desktop window.
    LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
    cfg.title = "Grape Demos";
    cfg.depth = 32;
    cfg.stencil = 32;
    cfg.vSyncEnabled = true;
    cfg.useGL20 = false;
    cfg.width = 1024;
    cfg.height = 768;

    // an applet that already runs the core keeps it in its own canvas
    if (Gdx.app == null)
      new LwjglApplication((ApplicationListener)App.core(), cfg);
  }

  @Override public void dispose(){
    // Precondition: Gdx.app must exist by the time dispose runs.
    Gdx.app.exit();
  }

}
