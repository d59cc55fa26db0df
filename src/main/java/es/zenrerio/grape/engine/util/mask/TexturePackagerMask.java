package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.TexturePackager;

/**
 * Turns a folder of images into a texture atlas written to the output path.
 */
public interface TexturePackagerMask {
	/**
	 * Codifica en atlas sigle una carpeta de imágenes.
	 * @param input		Carpeta de imágenes.
	 * @param output	Ruta de salida.
	 * @param settings	Parametros.
	 */
	public void divide(String input, String output, TexturePackager.TexturePackagerSettings settings);
}
