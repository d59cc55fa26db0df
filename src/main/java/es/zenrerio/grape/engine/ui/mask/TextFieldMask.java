package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.TextField;

/**
 * Mascara de TextField.
 *
 */
public interface TextFieldMask {

	/**
	 * Obtiene el prompt del TextField.
	 * @return Prompt del TextField.
	 */
	public String getLabel();
	
	/**
	 * Establece el prompt del TextField.
	 * @param label Prompt para el TextField.
	 * @return El propio TextField.
	 */
	public TextField setLabel(String label);
	
	/**
	 * Obtiene el texto introducido en el TextField.
	 * @return Texto introducido por el usuario.
	 */
	public String getText();
	
	/**
	 * Establece el texto en el TextField.
	 * @param text Texto para el TextField.
	 * @return El propio TextField.
	 */
	public TextField setText(String text);
}
