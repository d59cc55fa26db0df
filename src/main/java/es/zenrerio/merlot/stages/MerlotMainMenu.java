/*
 * Main menu stage that, on load, adds the menu background texture restricted to a 1280 by 800
 * region, followed by a grid holding a New Game button and an Exit button that adds ACTION_QUIT.
 * Its update is overridden to do nothing.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.ui.Button;
import es.zenrerio.grape.engine.ui.Image;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.merlot.Merlot;

public class MerlotMainMenu extends Stage {

	public MerlotMainMenu() {
		super();
	}

	@Override
	public void load() {
		ResTexture bgTex = (ResTexture) App.rm().getResource("texMenuBackground");
		// The region is set on the shared texture resource itself, so it also applies anywhere
		// else that resource is used.
		bgTex.setRegion(new Rectangle(0, 0, 1280, 800));
		Image bg = new Image(bgTex);

		// Tables structure
		Table screen = new Table(7, 13, true);
		Table window = new Table(3, 1);

		// FURTHER MENUS
		Button b = new Button("New Game", Merlot.GOTO_START_GAME);
		window.add(0, 0, b, true, false);
		b = new Button("Exit", Action.ACTION_QUIT);
		window.add(1, 0, b, true, false);

		screen.add(5, 4, window, 1, 1);
		screen.update();

		// Images
		this.ui.add(bg);
		this.ui.add(screen);

	}

	/**
	 * This empty override means Stage's own update is never run for this menu.
	 */
	@Override
	public void update() {

	}
}
