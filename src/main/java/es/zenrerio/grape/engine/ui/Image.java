package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.ui.mask.ImageMask;

/**
 * Clase que representa una imagen. Su tamaño inicial es el de la textura.
 *
 */
public class Image extends Widget implements ImageMask {

	/** Textura de la imagen. */
	ResTexture texture = null;

	/**
	 * Crea una imagen a partir de una textura de recursos.
	 * @param textureId Id de la textura.
	 */
	public Image(String textureId) {
		this((ResTexture) App.rm().getResource(textureId));
	}

	/**
	 * Crea una imagen.
	 * @param texture Textura de la imagen; si es null la imagen queda vacía.
	 */
	public Image(ResTexture texture) {
		App.ui().create(this);
		if (texture != null) setTexture(texture);
	}

	@Override
	public ResTexture getTexture() { return texture; }

	@Override
	public Image setTexture(ResTexture texture) {
		this.texture = texture;
		((ImageMask) getDeleg()).setTexture(texture);
		return this;
	}
}
