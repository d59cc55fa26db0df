package es.zenrerio.grape.engine.scene;

import es.zenrerio.grape.engine.util.Rectangle;

/**
 * Surface covering a rectangle of the XZ plane at a height.
 */
public abstract class RectSurface extends Surface {

	/** x = world x, y = world z, width along x, height along z. */
	protected Rectangle rectangle;
	protected Float yPosition = 0f;

	public Rectangle getRectangle() {
		return rectangle;
	}

	public Float getYPosition() {
		return yPosition;
	}
}
