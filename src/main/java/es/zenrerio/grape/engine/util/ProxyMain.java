package es.zenrerio.grape.engine.util;

/**
 * Clase que implementa la primera parte del patrón de diseño Bridge.
 *
 * @param <E> Tipo de objeto del cual se desea obtener su delegación.
 */
public abstract class ProxyMain<E> {
	
	/** Delegación del objetivo maestro. */
	ProxyDelegate<E> deleg;
	
	/**
	 * Establece el delegado principal. Este método no debe ser llamado por 
	 * el programador.
	 * @param deleg delegado.
	 */
	public void setDeleg(ProxyDelegate<E> deleg) { this.deleg = deleg; }
	
	/**
	 * Obtiene la delegación del objeto.
	 * @return Delegación del objeto.
	 */
	public ProxyDelegate<E> getProxyDeleg() { return this.deleg; }
	
	/**
	 * Obtiene la delegación del objeto.
	 * @return Delegación del objeto.
	 */
	public E getDeleg() {
		// Null until setDeleg is called. The wrappers call methods on the result directly, so a
		// delegate must be attached before use.
		E res = null;
		
		if (getProxyDeleg() != null)
			res = getProxyDeleg().getDeleg();
		
		return res;
	}
	
	/**
	 * Actualiza los datos. Solo debe ser llamado por las clases
	 * que implementen el mecanismo gráfico.
	 */
	public void update() {}
}
