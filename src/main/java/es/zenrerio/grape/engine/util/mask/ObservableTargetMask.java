package es.zenrerio.grape.engine.util.mask;

/**
 * Observers registered here are notified through ObserverMask.update.
 */
public interface ObservableTargetMask {
	/**
	 * Añade el sujeto observador.
	 */
	public void			addObserver(ObserverMask observer);

	/**
	 * Elimina el sujeto observador.
	 */
	public void			remObserver(ObserverMask observer);
}
