package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.TextFieldMask;

/**
 * Clase que representa un campo de texto editable.
 *
 */
public class TextField extends Widget implements TextFieldMask {

	/**
	 * Crea un campo de texto.
	 * @param text Texto inicial.
	 */
	public TextField(String text) {
		App.ui().create(this, text);
	}

	@Override
	public String getLabel() { return getFieldDeleg().getLabel(); }

	@Override
	public TextField setLabel(String label) {
		getFieldDeleg().setLabel(label);
		return this;
	}

	@Override
	public String getText() { return getFieldDeleg().getText(); }

	@Override
	public TextField setText(String text) {
		getFieldDeleg().setText(text);
		return this;
	}

	private TextFieldMask getFieldDeleg() { return (TextFieldMask) getDeleg(); }
}
