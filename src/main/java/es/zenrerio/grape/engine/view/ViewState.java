package es.zenrerio.grape.engine.view;

import es.zenrerio.grape.engine.core.State;

/**
 * Estado asociado a una view.
 */
public class ViewState extends State {

	// Vista asociada
	private ViewNode view;

	/**
	 * Crea el estado de la vista asociada.
	 * @param view Vista que genera el estado.
	 */
	public ViewState(ViewNode view) {
		// Keeps a reference to the given view, not a copy.
		this.view = view;
	}
	
	/**
	 * @return La vista asociada al estado.
	 */
	public ViewNode getView() {
		return view;
	}
}
