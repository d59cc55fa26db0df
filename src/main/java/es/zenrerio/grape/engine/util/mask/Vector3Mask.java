package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * 3D vector contract. setValues expects an array of exactly three values. The arithmetic methods
 * return the current vector for chaining. equals and hashCode must agree so vectors can be map
 * keys.
 */
public interface Vector3Mask {
	/* Get/Set */
	/**
	 * @return	Componente x del vector.
	 */
	public float	getX();
	/**
	 * @return	Componente y del vector.
	 */
	public float	getY();
	/**
	 * @return	Componente z del vector.
	 */
	public float	getZ();

	/**
	 * Establece el valor de la componente.
	 * @return	Posición de la componente actualizada.
	 */
	public Vector3	setX(float x);
	/**
	 * Establece el valor de la componente.
	 * @return	Posición de la componente actualizada.
	 */
	public Vector3	setY(float y);
	/**
	 * Establece el valor de la componente.
	 * @return	Posición de la componente actualizada.
	 */
	public Vector3	setZ(float z);

	/**
	 * Setea el vector con los valores pasados.
	 */
	public Vector3	set(Vector3 vector);
	/**
	 * Setea el vector con un array de tamaño 3.
	 */
	public Vector3	setValues(float[] vector);

	/* Operadores aritméticos */
	/**
	 * Suma al vector actual el valor pasado.
	 * @return	Vector actual.
	 */
	public Vector3	add(Vector3 other);
	/**
	 * Suma al vector actual el valor pasado.
	 * @return	Vector actual.
	 */
	public Vector3	add(float value);

	/**
	 * Resta al vector actual el valor pasado.
	 * @return	Vector actual.
	 */
	public Vector3	sub(Vector3 other);
	/**
	 * Resta al vector actual el valor pasado.
	 * @return	Vector actual.
	 */
	public Vector3	sub(float value);

	/**
	 * Multiplica el vector en el mismo.
	 * @param scalar Valor por el que se multiplica.
	 * @return Vector multiplicado.
	 */
	public Vector3	mul(float scalar);
	/**
	 * Divide el vector en el mismo.
	 * @param scalar Valor de división.
	 * @return Vector dividido.
	 */
	public Vector3	div(float scalar);

	/* Vectoriales */
	/**
	 * @return	Magnitud del vector.
	 */
	public float	length();
	/**
	 * @return Distancia entre el vector actual y el pasado.
	 */
	public float	distance(Vector3 other);

	/**
	 * @return Vector unitario respecto a si mismo.
	 */
	public Vector3	normalize();

	/**
	 * @return	El producto punto del vector actual y el pasado.
	 */
	public float	dot(Vector3 other);
	/**
	 * Returns a Vector3; the standard cross of unit x (1,0,0) with unit y (0,1,0) is unit z
	 * (0,0,1).
	 */
	public Vector3	cross(Vector3 other);

	/**
	 * Multiplica el vector por una matriz pasada.
	 * @param matrix	Matriz por la que se multiplica.
	 * @return			Vector3 actualizado.
	 */
	public Vector3	mul(Matrix4 matrix);

	/**
	 * @return	Representación en {@link String} del {@link Vector3}.
	 */
	@Override
	public String	toString();

	/**
	 * @return	Entero que identifica al vector.
	 */
	@Override
	public int hashCode();

	/**
	 * @return	Si el otro objeto es igual a éste.
	 */
	@Override
	public boolean	equals(Object obj);
}
