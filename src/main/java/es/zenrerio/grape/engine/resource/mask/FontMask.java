package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;

/**
 * Mask for a font
 *
 */
public interface FontMask {
	/**
	 * Render text with the give scale
	 * @param text
	 * @param scale
	 */
	public void render(String text, float scale);
	/**
	 * Render text with the given scale into the given rectangle (clipped)
	 * @param text
	 * @param scale
	 * @param r
	 */
	public void render(String text, float scale, Rectangle r);
	/**
	 * Dispose font resources
	 */
	public void dispose();
	/**
	 * Set scale to the font
	 * @param scale
	 */
	public void setScale(float scale);
	/**
	 * Get bounding box of rendered text
	 * @param s
	 */
	public BoundingBox getBoundingBox(String s);
}
