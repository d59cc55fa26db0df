/*
 * Floating window built on a table: it sets its own padding, registers itself with the UI under
 * its title, then moves to the origin.
 */
package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Clase que representa una ventana flotante.
 *
 */
public class Window extends Table {

	public Window(String title, Integer rows, Integer cols) {
		super(rows, cols);
		this.padding = new Vector2(3f, 20f);
		App.ui().create(this, title);
		this.setPos(0.0f, 0.0f);
	}
}
