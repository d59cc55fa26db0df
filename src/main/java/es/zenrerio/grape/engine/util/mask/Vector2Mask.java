package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.Vector2;

/**
 * 2D vector contract. Only the getters give per-component access; set copies from another Vector2.
 * mul(double) takes a double while the other arithmetic uses floats. cross returns one float:
 * (1,0) cross (0,1) gives 1. equals and hashCode must agree so vectors behave as hash keys.
 */
public interface Vector2Mask {
	/**
	 * Read-only access; no per-component setter exists in this interface.
	 */
	public float getX();
	public float getY();
	
	/**
	 * @return	Longitud que tiene el vector, desde el origen hasta la posición actual.
	 */
	public float length();

	/**
	 * Setea el vector con los valores pasados.
	 */
	public Vector2 set(Vector2 vector2);
	/**
	 * Resta el vector pasado menos el vector actual.
	 * @return	Vector actual con los cambios.
	 */
	public Vector2 sub(Vector2 vector2);
	
	/**
	 * Normaliza el vector.
	 * @return	Vector actual con los cambios.
	 */
	public Vector2 normalize();
	
	/**
	 * Suma el vector pasado más el vector actual.
	 * @return	Vector actual con los cambios.
	 */
	public Vector2 add(Vector2 vector2);
	
	/**
	 * @return	Producto escalar del vector pasado y actual.
	 */
	public float dot(Vector2 vector2);
	
	/**
	 * Pasa el vector. Multiplica cada valor de la posición (el retorno simplemente almacena el vector con las nuevas componentes).
	 * @param scalar	Escalar con el que se multiplica.
	 * @return			Vector actual con los cambios.
	 */
	public Vector2 mul(double scalar);
	/**
	 * Pasa el vector. Multiplica cada valor de la posición (el retorno simplemente almacena el vector con las nuevas componentes).
	 * @param vx	Valor con el que se multiplica la componente x.
	 * @param vy	Valor con el que se multiplica la componente y.
	 * @return		Vector actual con los cambios.
	 */
	public Vector2 mul(float vx, float vy);

	/**
	 * @param vector2	Vector final del trazado.
	 * @return			Distancia entre el vector actual y el vector pasado.
	 */
	public float distance(Vector2 vector2);

	/**
	 * @return	Representación en {@link String} del {@link Vector2}.
	 */
	@Override
	public String toString();

	/**
	 * Producto cruz entre el vector actual y el pasado.
	 * @param vector2	Vector que se aplicará el producto cruz con el vector actual.
	 * @return			Resultado de dicho producto cruz.
	 */
	public float cross(Vector2 vector2);

	/**
	 * @return	Angulo que forma el vector respecto a la referencia (0,1)=(y,x).
	 */
	public float angle();

	/**
	 * Rota el vector un determinado ángulo respecto al origen.
	 * @param angle	Ángulo en grados a rotar.
	 * @return		Vector final con la rotación aplicada.
	 */
	public Vector2 rotate(float angle);

	/**
	 * @return	Entero que identifica al objeto.
	 */
	@Override
	public int hashCode();

	/**
	 * @return	Si el objeto pasado es igual a éste.
	 */
	@Override
	public boolean equals(Object obj);
}
