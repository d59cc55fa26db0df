package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Contract for a 4x4 float matrix. Mutators return a Matrix4 for chaining. inverse is only
 * meaningful when determinant() is non-zero. translate expects an affine matrix with no rotation
 * or scale, and getTranslation does not check validity.
 */
public interface Matrix4Mask {
	/**
	 * Copia los valores de la matriz pasada por parámetro.
	 */
	public Matrix4		set(Matrix4 matrix);
	/**
	 * Copia los valores del array a la matriz.
	 */
	public Matrix4		setValues(float[] matrix);
	/**
	 * @return Array de valores de la matriz.
	 */
	public float[]		getValues();

	/**
	 * Multiplica la matriz actual por la matriz pasada por parámetro.
	 * @param matrix Matriz por la que se multiplica la matriz actual.
	 * @return La matriz actual.
	 */
	public Matrix4		mul(Matrix4 matrix);

	/**
	 * Sets this matrix to the identity matrix.
	 * @return This matrix for the purpose of chaining methods together.
	 */
	public Matrix4		identity();
	/**
	 * Inversa de la matriz.
	 * @return La inversa de la matriz.
	 */
	public Matrix4		inverse();
	/**
	 * @return Determinante de la matriz.
	 */
	public float 		determinant();

	/**
	 * Sets the matrix to a scaling matrix.
	 * @param scaleXYZ The amount of scale for each axis.
	 * @return This matrix for the purpose of chaining methods together.
	 */
	public Matrix4		scale(Vector3 scaleXYZ);

	/**
	 * Gets the translation of this matrix, does not check the validity of the matrix.
	 */
	public Vector3		getTranslation();

	/**
	 * Translates the matrix, expects the matrix to be an affine matrix with no rotation or scale.
	 * @param translation The translation to apply to the matrix.
	 * @return This matrix for the purpose of chaining methods together.
	 */
	public Matrix4		translate(Vector3 translation);

	/**
	 * Sets the matrix to a rotation matrix from the given axis-angle. The axis has to be normalized.
	 * @param axis The vector axis to rotate around.
	 * @param degrees The angle in degrees.
	 * @return This matrix for the purpose of chaining methods together.
	 */
	public Matrix4		rotate(Vector3 axis, float degrees);
}
