package es.zenrerio.grape.engine.ui.mask;

/**
 * Mascara de ImageButton.
 *
 */
public interface ImageButtonMask {

	/**
	 * Actualiza las texturas del botón.
	 */
	public void updateTextures();
}
