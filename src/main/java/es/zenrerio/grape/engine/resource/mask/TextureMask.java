package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Mask to use in textures
 *
 */
public interface TextureMask {
	/**
	 * bind texture
	 */
	public void bind();
	/**
	 * bind unit
	 * @param unit
	 */
	public void bind(int unit);
	/**
	 * render tehxture with no flip
	 */
	public void render();
	/**
	 * render texture, flip if it is specified
	 * @param flip
	 */
	public void render(Boolean flip);
	/**
	 * return region
	 */
	public Rectangle getRegion();
	/**
	 * set region
	 * @param r
	 */
	public void setRegion(Rectangle r);
	/**
	 * return positions
	 */
	public Vector2 getTexCoordsU();
	/**
	 * return positions
	 */
	public Vector2 getTexCoordsV();
	/**
	 * return texture copy
	 */
	public TextureMask copy();
	/**
	 * dispose texture
	 */
	public void dispose();
}
