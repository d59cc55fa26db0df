package es.zenrerio.grape.engine.util;

import java.lang.ref.WeakReference;

/**
 * Clase que implementa la segunda parte del patrón de diseño Bridge.
 *
 * @param <E> Tipo de objeto del cual se desea obtener su delegación.
 */
public abstract class ProxyDelegate<E> {

	/**
	 * Weak reference, so the delegate does not keep its main object alive. getMain returns null
	 * once that object is collected.
	 */
	WeakReference<ProxyMain<E>> main;
	
	public ProxyDelegate(ProxyMain<E> main) { setMain(main); }
	
	/**
	 * Obtiene el objeto gráfico.
	 * @return Objeto gráfico.
	 */
	@SuppressWarnings("unchecked")
	public E getMain() {
		// Unchecked cast: the main object must itself implement E, as Widget implements
		// WidgetMask.
		return (E) main.get();
	}
	
	/**
	 * Establece el objeto gráfico.
	 * @param main Objeto gráfico.
	 */
	public void setMain(ProxyMain<E> main) { this.main = new WeakReference<ProxyMain<E>>(main); }
	
	/**
	 * Actualiza los datos del objeto. Solo debe ser llamado por las clases
	 * que implementen el mecanismo gráfico.
	 */
	public void update() {}
	
	/**
	 * Obtiene la delegación del objeto.
	 * @return Delegación del objeto.
	 */
	@SuppressWarnings("unchecked")
	public E getDeleg() {
		// The delegate must itself implement E for this cast to hold.
		return (E)this;
	}
}
