/*
 * Pause menu stage of type BLEEP. Its load builds a window table with a Resume button that adds
 * ACTION_BACK and a Main menu button that adds GOTO_MAIN_MENU, places it in a screen grid and adds
 * that grid to ui.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.ui.Button;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.merlot.Merlot;

public class MerlotPauseMenu extends Stage {

	public MerlotPauseMenu() {
		super();

		// Set the type to bleep
		this.setType(State.TYPE.BLEEP);
	}

	@Override
	public void load() {
		// Tables structure
		Table screen = new Table(7, 9, true);
		Table window = new Table(3, 1);

		// FURTHER MENUS
		Button b = new Button("Resume", Action.ACTION_BACK);
		window.add(0, 0, b, true, false);
		b = new Button("Main menu", Merlot.GOTO_MAIN_MENU);
		window.add(1, 0, b, true, false);

		screen.add(4, 4, window, true, true, false, false);
		screen.update();

		this.ui.add(screen);
	}
}
