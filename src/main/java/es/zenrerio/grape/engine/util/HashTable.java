package es.zenrerio.grape.engine.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Esta clase implementa una tabla de dos (2) dimensiones donde
 * es posible almacenar cualquier tipo de dato. 
 *
 * @param <T> Tipo de dato a almacenar
 */
public class HashTable<T> {
	
	/** Tabla de hash. */
	protected HashMap<Integer, HashMap<Integer, T>> table = new HashMap<Integer, HashMap<Integer, T>>();
	
	/**
	 * Obtiene el valor almacenado en la posición (x,y).
	 * @param x Valor del eje x del cual se desea obtener el dato.
	 * @param y Valor del eje y del cual se desea obtener el dato.
	 * @return Dato almacenado en la posición (x,y).
	 */
	public T get(Integer x, Integer y) {
		T res = null;
		
		// Returns null both for a missing cell and for a stored null. Use contains to tell them
		// apart.
		if (table.containsKey(x) && table.get(x).containsKey(y))
			res = table.get(x).get(y);
		
		return res;
	}
	
	/**
	 * Determina si la posición (x,y) tiene un valor asociado.
	 * @param x Valor del eje x en el cual se desea comprobar el dato.
	 * @param y Valor del eje y en el cual se desea comprobar el dato.
	 * @return True si existe un dato en la posición (x,y), false en otro caso.
	 */
	public Boolean contains(Integer x, Integer y) {
		Boolean res = false;
		
		// True even when the stored value is null.
		if (table.containsKey(x) && table.get(x).containsKey(y))
			res = true;
		
		return res;
	}
	
	/**
	 * Establece un valor en la posición (x,y).
	 * @param x Valor del eje x donde se almacenará el dato.
	 * @param y Valor del eje y donde se almacenará el dato.
	 * @param data Dato a almacenar en la posición (x,y).
	 */
	public void set(Integer x, Integer y, T data) {
		// Rows are created on first write and never removed.
		if (table.containsKey(x) == false)
			table.put(x, new HashMap<Integer, T>());
		
		table.get(x).put(y, data);
	}
	
	@Override
	public String toString() {
		// Entries come out in HashMap iteration order, not sorted, e.g. "HashTable\nData[1][2] =
		// v".
		String res = "HashTable";
		
		Iterator<Map.Entry<Integer, HashMap<Integer, T>>> it = null;
		it = table.entrySet().iterator();
		
		while (it.hasNext()) {
			Map.Entry<Integer, HashMap<Integer, T>> next = it.next();
			Iterator<Map.Entry<Integer, T>> it2 = next.getValue().entrySet().iterator();
			while (it2.hasNext()) {
				Map.Entry<Integer, T> next2 = it2.next();
				res += "\nData[" +next.getKey()+ "][" +next2.getKey()+ "] = " + next2.getValue();
			}
		}
		
		return res;
	}
}
