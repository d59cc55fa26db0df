package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.ui.Image;

/**
 * Mascara de Image
 *
 */
public interface ImageMask {
	
	/**
	 * Obtiene la textura asociada a la imagen.
	 * @return Textura asociada a la imagen.
	 */
	public ResTexture getTexture();
	
	/**
	 * Establece la textura para la imagen.
	 * @param texture Textura a establecer en la imagen.
	 * @return La propia imagen.
	 */
	public Image setTexture(ResTexture texture);
}
