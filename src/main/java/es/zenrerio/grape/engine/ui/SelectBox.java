package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.SelectBoxMask;

import java.util.ArrayList;

/**
 * Clase que representa una lista desplegable de textos. La lista de elementos
 * se guarda aquí; el delegado la vuelve a leer al cambiar.
 *
 */
public class SelectBox extends Widget implements SelectBoxMask {

	/** Elementos de la lista. */
	ArrayList<String> elements = new ArrayList<String>();

	/**
	 * Crea una lista vacía.
	 */
	public SelectBox() {
		App.ui().create(this);
	}

	@Override
	public ArrayList<String> getElements() { return elements; }

	/**
	 * Obtiene el elemento seleccionado.
	 * @return Elemento seleccionado, o null si la lista está vacía.
	 */
	@Override
	public String getCurElement() {
		return elements.isEmpty() ? null : getSelectDeleg().getCurElement();
	}

	@Override
	public SelectBox setCurElement(int elem) {
		getSelectDeleg().setCurElement(elem);
		return this;
	}

	@Override
	public SelectBox setCurElement(String elem) {
		getSelectDeleg().setCurElement(elem);
		return this;
	}

	@Override
	public SelectBox addElement(String element) {
		elements.add(element);
		getSelectDeleg().addElement(element);
		return this;
	}

	@Override
	public SelectBox remElement(int element) {
		elements.remove(element);
		getSelectDeleg().remElement(element);
		return this;
	}

	@Override
	public SelectBox remElement(String element) {
		elements.remove(element);
		getSelectDeleg().remElement(element);
		return this;
	}

	private SelectBoxMask getSelectDeleg() { return (SelectBoxMask) getDeleg(); }
}
