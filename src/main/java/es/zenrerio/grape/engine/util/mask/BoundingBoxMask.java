package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Contract for an axis-aligned box held as a min and max point. Mutators (setData, extend, clear,
 * mulData) return a BoundingBox so calls can be chained. The corners come from min and max, and
 * getCenter is their average: min (0,0,0) and max (2,4,6) give a centre of (1,2,3).
 */
public interface BoundingBoxMask {
	/**
	 * @return	Rellena el array de puntos con las posiciones de cada una de
	 * las 8 vertices que componen la caja.
	 */
	public Vector3[]	getCorners();

	/**
	 * @return	Las dimensiones de la caja.
	 */
	public Vector3		getDimensions();
	/**
	 * @return	El menor valor de los dos puntos que componen la caja.
	 */
	public Vector3		getMin();
	/**
	 * @return	El mayor valor de los dos puntos que componen la caja.
	 */
	public Vector3		getMax();
	/**
	 * @return	La media de ambos puntos de la caja.
	 */
	public Vector3		getCenter();

	/**
	 * @param box	BoxBox con los datos de la copia.
	 * @return		Establece los datos de esta copia.
	 */
	public BoundingBox	setData(BoundingBox box);
	/**
	 * @param min	Valor mínimo de la caja.
	 * @param max	Valor máximo de la caja.
	 * @return		Establece los datos de la caja.
	 */
	public BoundingBox	setData(Vector3 min, Vector3 max);

	/**
	 * Extiende el tamaño de la caja para que dentro quepa el punto manteniendo posición.
	 * @param point	Punto que debe quedar contenido en la caja.
	 */
	public BoundingBox	extend(Vector3 point);
	/**
	 * Extiende el tamaño de la caja para que dentro quepan la caja manteniendo posición.
	 * @param box	Caja que debe quedar contenida en esta caja.
	 */
	public BoundingBox	extend(BoundingBox box);

	/**
	 * Establece los parametros de esta caja al estado inicial vacío.
	 */
	public BoundingBox	clear();
	/**
	 * @return	<tt>true</tt> si es una caja valida con dimensión (no degenerada).
	 */
	public boolean		isValid();

	/**
	 * Multiplica la caja por la matriz.
	 * @return La caja transformada.
	 */
	public BoundingBox	mulData(Matrix4 matrix4);

	/**
	 * @return	<tt>true</tt> si la caja dada está incluida dentro de esta caja,
	 *			<tt>false</tt> si no.
	 */
	public boolean		contains(BoundingBox box);
	/**
	 * @return	<tt>true</tt> si el punto dado está incluido dentro de esta caja,
	 *			<tt>false</tt> si no.
	 */
	public boolean		contains(Vector3 vector3);
}
