package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.SelectBox;

import java.util.ArrayList;

/**
 * Mascara de SelectBox.
 */
public interface SelectBoxMask {

	/**
	 * Obtiene todos los elementos de la lista.
	 * @return ArrayList con los elementos.
	 */
	public ArrayList<String> getElements();
	
	/**
	 * Obtiene el elemento actualmente seleccionado por el usuario.
	 * @return Valor del elemento seleccionado.
	 */
	public String getCurElement();
	
	/**
	 * Establece el elemento actualmente seleccionado por el usuario.
	 * @param elem Posición del elemento en la lista.
	 * @return La propia SelectBox.
	 */
	public SelectBox setCurElement(int elem);
	
	/**
	 * Establece el elemento actualmente seleccionado por el usuario.
	 * @param elem Valor del elemento a establecer.
	 * @return La propia SelectBox.
	 */
	public SelectBox setCurElement(String elem);
	
	/**
	 * Añade un elemento a la lista de la SelectBox. 
	 * @param element Elemento a añadir.
	 */
	public SelectBox addElement(String element);
	
	/**
	 * Elimina un elemento de la lista de la SelectBox. 
	 * @param element Posición del elemento a eliminar.
	 */	
	public SelectBox remElement(int element);
	
	/**
	 * Elimina un elemento de la lista de la SelectBox. 
	 * @param element Elemento a eliminar.
	 */	
	public SelectBox remElement(String element);
}
