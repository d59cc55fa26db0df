package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.node.Node;

/**
 * Elementos del Grape usados para debug.
 */
public interface DebuggableElementMask {
	/* Debug */
	/**
	 * Establece los datos del elemento útiles para ser visualizados.
	 */
	public void		setDebugData(Settings data);
	/**
	 * @return	Los datos del elemento útiles para ser visualizados.
	 */
	public Settings	getDebugData();

	/**
	 * Crea un nodo que muestra los datos de debug.
	 * @return	{@link Node} obtenido.
	 */
	public Node		createNodeDebug();
	/**
	 * Añade el nodo que muestra los datos de debug.
	 */
	public void		addNodeDebug();
	/**
	 * Elimina el nodo que muestra los datos de debug.
	 */
	public void		remNodeDebug();
}
