package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;

/**
 * Clase que representa un botón con texto que lanza una acción al pulsarlo.
 *
 */
public class Button extends Widget {

	/**
	 * Crea un botón.
	 * @param text Texto del botón.
	 * @param action Acción que se lanza al pulsarlo (puede ser null).
	 */
	public Button(String text, Action action) {
		App.ui().create(this, text, action);
	}
}
