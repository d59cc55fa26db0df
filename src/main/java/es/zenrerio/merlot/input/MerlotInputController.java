/*
 * Global input handler that, when key code 42 is released, logs the engine's node tree as text.
 */
package es.zenrerio.merlot.input;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.InputController;

public class MerlotInputController extends InputController {

	public MerlotInputController() {
		super();
	}
	
	@Override
	public void keyUp(int keycode) {
		if (keycode == 42){
			App.log(App.core().getNodeTree().toString());
		}
	}

}
