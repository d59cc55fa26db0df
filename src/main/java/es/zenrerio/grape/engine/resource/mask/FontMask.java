package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;

/**
 * Mask for a font
 *
 */
public interface FontMask {
	/**
	 * Render text at the given Y position
	 * @param text
	 * @param yPos
	 */
	public void render(String text, float yPos);
	/**
	 * Render text at the given Y position into the given rectangle (clipped)
	 * @param text
	 * @param yPos
	 * @param r
	 */
	public void render(String text, float yPos, Rectangle r);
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
