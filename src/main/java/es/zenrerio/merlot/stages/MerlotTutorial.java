/*
 * Shows a controls window holding four text cells and a Close button that queues ACTION_BACK, laid
 * out in a 6 by 6 table.
 */
package es.zenrerio.merlot.stages;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.core.State;
import es.zenrerio.grape.engine.ui.Button;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.ui.Window;

public class MerlotTutorial extends Stage {

	public MerlotTutorial() {
		setType(State.TYPE.BLEEP);
	}

	public void load() {
		Table screen = new Table(6, 6);

		Window win = new Window("Controls", 4, 2);
		win.add(0, 0, "Use your mouse to look around.");
		win.add(0, 1, "Left Click to Attack");
		win.add(1, 0, "Use Key 'A' for moving");
		win.add(1, 1, "Use Key 'S' for blocking");

		Table button = new Table(3, 3);
		// The button sits in the middle cell of a 3 by 3 table, which fills a one by two span
		// starting at (3, 0) of the window.
		button.add(1, 1, new Button("Close", Action.ACTION_BACK), true, true);
		win.add(3, 0, button, 1, 2);

		// Starting at (1, 1) with a 4 by 4 span in the 6 by 6 table, the window leaves one cell of
		// margin on each side.
		screen.add(1, 1, win, 4, 4);

		ui.add(screen);
	}

}
