package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.Label;

/**
 * Mascara de Label.
 *
 */
public interface LabelMask {

	/** Enumerado con los diferentes modos de alineación. */
	public enum ALIGN { LEFT, CENTER, RIGHT };
	
	/**
	 * Obtiene el texto de la etiqueta.
	 * @return Texto de la etiqueta.
	 */
	public String getText();
	
	/**
	 * Establece el texto de la etiqueta.
	 * @param text Texto a establecer en la etiqueta.
	 * @return La propia etiqueta.
	 */
	public Label setText(String text);
	
	/**
	 * Establece el alineamiento del texto.
	 * @param align Modo de alineación del texto.
	 * @return La propia etiqueta.
	 */
	public Label setAlign(ALIGN align);
}
