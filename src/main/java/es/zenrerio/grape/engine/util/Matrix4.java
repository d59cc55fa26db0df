package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.Matrix4Mask;

import java.io.Serializable;

/**
 * Clase que representa una matriz de 4x4.
 *
 */
public class Matrix4 extends ProxyMain<Matrix4Mask> implements Serializable, Matrix4Mask {
	
	/**
	 * Fixed so serialized matrices stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = -358724647271904742L;

	/**
	 * Constructor por defecto
	 */
	public Matrix4() { App.deploy().getMathFactory().create(this, null); }
	
	/**
	 * Constructor con valores.
	 * @param values Datos de la nueva matriz.
	 */
	public Matrix4(float[] values) { App.deploy().getMathFactory().create(this, values); }
	/**
	 * Builds a new delegate from the source's value array instead of reusing the source's
	 * delegate.
	 */
	public Matrix4(Matrix4 mat) { App.deploy().getMathFactory().create(this, mat.getValues()); } 
	
	/**
	 * Establece los valores de la matriz a partir de la matriz que se pasa por parametro.
	 * @param matrix matriz de la cual se copian los valores a esta matriz.
	 * @return La propia matriz.
	 */
	public Matrix4 set(Matrix4 matrix) { getDeleg().set(matrix); return this; }
	
	/**
	 * Multiplica la matriz actual por la matriz pasada por parametro.
	 * @param matrix matriz con la cual se multiplicara la matriz actual.
	 * @return La propia matriz.
	 */
	public Matrix4 mul(Matrix4 matrix) { getDeleg().mul(matrix); return this; }
	
	/**
	 * Reinicia los valores de la matriz para ser una matriz de identidad.
	 * @return La propia matriz.
	 */
	public Matrix4 identity() { getDeleg().identity(); return this; }
	
	/**
	 * Invierte la matriz actual.
	 * @return La propia matriz.
	 */
	public Matrix4 inverse() { getDeleg().inverse(); return this; }

	/**
	 * Obtiene el determinante de la matriz.
	 * @return Determinante de la matriz.
	 */
	public float determinant() { return getDeleg().determinant(); }
	
	/**
	 * Escala los valores de la matriz.
	 * @param scale Valores de la escala.
	 * @return La propia matriz.
	 */
	public Matrix4 scale(Vector3 scale) { getDeleg().scale(scale); return this; }
	
	/**
	 * Escala los valores de la matriz.
	 * @param scaleX Valores X de la escala.
	 * @param scaleY Valores Y de la escala.
	 * @param scaleZ Valores Z de la escala.
	 * @return La propia matriz.
	 */
	public Matrix4 scale(float scaleX, float scaleY, float scaleZ) { scale(new Vector3(scaleX, scaleY, scaleZ)); return this; }
	
	/**
	 * Escala los en la matriz el mismo valor para los X, Y, Z.
	 * @param scale Valor del escalado.
	 * @return La propia matriz.
	 */
	public Matrix4 scale(float scale) {
		// Uniform scale: the same factor applies on X, Y and Z.
		getDeleg().scale(new Vector3(scale, scale, scale));
		return this;
	}
	
	/**
	 * Traslada los valores de la matriz.
	 * @param translation Valores de traslación.
	 * @return La propia matriz.
	 */
	public Matrix4 translate(Vector3 translation) { getDeleg().translate(translation); return this; }
	
	/**
	 * Rota los valores de la matriz respecto del vector "axis".
	 * 
	 * @param axis Vector respecto del cual se rota la matriz.
	 * @param angle Ángulo de rotación.
	 * @return La propia matriz.
	 */
	public Matrix4 rotate(Vector3 axis, float angle) { getDeleg().rotate(axis, angle); return this; }
	
	/**
	 * Rota los valores de la matriz respecto del eje dado por sus componentes X, Y, Z.
	 * 
	 * @param axisX Componente X del eje de rotación.
	 * @param axisY Componente Y del eje de rotación.
	 * @param axisZ Componente Z del eje de rotación.
	 * @param angle Ángulo de rotación.
	 * @return La propia matriz.
	 */
	public Matrix4 rotate(float axisX, float axisY, float axisZ, float angle) { rotate(new Vector3(axisX, axisY, axisZ), angle); return this; }
	
	/**
	 * Obtiene el vector de traslación de la matriz.
	 * @return Vector con la traslación actual de la matriz.
	 */
	public Vector3 getTranslation() { return getDeleg().getTranslation(); }
	
	/**
	 * Establece los valores de la matriz.
	 * @param values Valores de la matriz (16 valores float).
	 */
	public Matrix4 setValues(float[] values) { set(new Matrix4(values)); return this;  }
	
	/**
	 * Obtiene los valores de la matriz actual.
	 * @return Array con los valores de la matriz actual.
	 */
	public float[] getValues() { return getDeleg().getValues(); }

	/**
	 * Actualiza los datos de la matriz. Solo debe ser llamado por las clases
	 * que implementen el mecanismo gráfico.
	 */
	public void update() {}
	
	/**
	 * Devuelve un String identificativo de la matriz.
	 * @return String identificativo de la matriz.
	 */
	public String toString() {
		// Text comes entirely from the delegate.
		return getDeleg().toString();
	}
	
	/**
	 * Obtiene una copia de la matriz.
	 * @return Copia de la matriz.
	 */
	public Matrix4 copy() {
		// Goes through the copy constructor, so the copy gets its own delegate.
		return new Matrix4(this);
	}
}
