package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.LabelMask;

/**
 * Clase que representa una etiqueta de texto.
 *
 */
public class Label extends Widget implements LabelMask {

	/**
	 * Crea una etiqueta.
	 * @param text Texto de la etiqueta.
	 */
	public Label(String text) {
		App.ui().create(this, text);
	}

	@Override
	public String getText() { return getLabelDeleg().getText(); }

	@Override
	public Label setText(String text) {
		getLabelDeleg().setText(text);
		return this;
	}

	@Override
	public Label setAlign(ALIGN align) {
		getLabelDeleg().setAlign(align);
		return this;
	}

	private LabelMask getLabelDeleg() { return (LabelMask) getDeleg(); }
}
