package es.zenrerio.grape.engine.util.mask;

/**
 * Forma básica rectangular.
 */
public interface RectangleMask {
	/**
	 * @return Componente x del rectángulo.
	 */
	public float 	x();
	/**
	 * This setter returns void, so unlike setWidth and setHeight it cannot be chained.
	 */
	public void 	x(float x);

	/**
	 * @return Componente y del rectángulo.
	 */
	public float 	y();
	/**
	 * This setter returns void like x(float), so it cannot start a chain.
	 */
	public void 	y(float y);

	/**
	 * @return Ancho del rectángulo.
	 */
	public float	getWidth();
	/**
	 * Returns a RectangleMask, so size setters can be chained; x and y give the bottom-left
	 * corner, per set.
	 */
	public RectangleMask	setWidth(float width);

	/**
	 * @return Alto del rectángulo.
	 */
	public float 	getHeight();
	/**
	 * With x 1, y 2, width 3 and height 4, the rectangle spans x 1 to 4 and y 2 to 6.
	 */
	public RectangleMask	setHeight(float height);

	/**
	 * Sets the x and y position and width and height of this rectangle.
	 * 
	 * @param x The x position of the bottom left corner
	 * @param y The y position of the bottom left corner
	 * @param width The width
	 * @param height the height
	 * 
	 */
	public RectangleMask	set(float x, float y, float width, float height);

	/**
	 * Checks whether this rectangle overlaps the other rectangle.
	 * 
	 * @param other the other rectangle
	 * @return whether this rectangle overlaps the other rectangle.
	 */
	public boolean	overlaps(RectangleMask other);

	/**
	 * Checks whether the given rectangle is contained within this rectangle.
	 * 
	 * @param other The other potentially contained within rectangle
	 * @return Whether this rectangle contains that rectangle
	 */
	public boolean	contains(RectangleMask other);
	/**
	 * Checks if the vector is within the rectangle.
	 * 
	 * @param point The point to check
	 * @return Whether the point is within the rectangle
	 */
	public boolean	contains(Vector2Mask point);
	/**
	 * Checks if the vector is within the rectangle.
	 * 
	 * @param x x-coordinate of point
	 * @param y y-coordinate of point
	 * @return Whether the point is within the rectangle
	 */
	public boolean	contains(float x, float y);

	/**
	 * Sets the position and size of this rectangle from another rectangle.
	 * 
	 * @param rect The rectangle which should be copied
	 */
	public void set (RectangleMask rect);

	/**
	 * Merges the given rectangle with this rectangle, resulting in a rectangle encompassing both rectangles.
	 * 
	 * @param rect The rectangle to merge with
	 */
	public void merge (RectangleMask rect);
}
