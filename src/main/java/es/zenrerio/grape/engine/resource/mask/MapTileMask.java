package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Mask to use in tile maps
 *
 */
public interface MapTileMask {
	/**
	 * Returns map size in tiles
	 */
	public Vector2 getSize();
	/**
	 * Obtain tile x,y
	 * @param x
	 * @param y
	 */
	public ResTexture getTexture(int x, int y);
	/**
	 * Dispose map data
	 */
	public void dispose();
}
