package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.CheckBoxMask;

/**
 * Clase que representa una casilla de verificación con texto.
 *
 */
public class CheckBox extends Widget implements CheckBoxMask {

	/**
	 * Crea una casilla.
	 * @param text Texto de la casilla.
	 */
	public CheckBox(String text) {
		App.ui().create(this, text);
	}

	@Override
	public Boolean getChecked() { return ((CheckBoxMask) getDeleg()).getChecked(); }

	@Override
	public void setChecked(Boolean checked) { ((CheckBoxMask) getDeleg()).setChecked(checked); }
}
