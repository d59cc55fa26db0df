/*
 * Stores settings as a map from string keys to any objects, with typed getters that convert on
 * read. Numbers are narrowed with intValue or floatValue, strings are trimmed and then parsed, and
 * a missing key or a value of another type gives null.
 */
package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Key/value data. Typed getters convert numbers and strings, and return null for a missing key.
 */
public class Settings implements Serializable {

	private static final long serialVersionUID = -6092725237373187420L;

	private HashMap<String, Object> values = new HashMap<String, Object>();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object getObject(String key) {
		return values.get(key);
	}

	public String getString(String key) {
		Object o = values.get(key);
		return o == null ? null : o.toString();
	}

	/**
	 * A Double 2.9 gives 2 because intValue truncates, the string " 42 " gives 42, and a
	 * non-numeric string makes Integer.valueOf throw NumberFormatException.
	 */
	public Integer getInt(String key) {
		Object o = values.get(key);
		if (o instanceof Number)
			return ((Number) o).intValue();
		if (o instanceof String)
			return Integer.valueOf(((String) o).trim());
		return null;
	}

	public Float getFloat(String key) {
		Object o = values.get(key);
		if (o instanceof Number)
			return ((Number) o).floatValue();
		if (o instanceof String)
			return Float.valueOf(((String) o).trim());
		return null;
	}

	public Boolean getBool(String key) {
		Object o = values.get(key);
		if (o instanceof Boolean)
			return (Boolean) o;
		// Only "true" in any letter case gives true, so a string such as "yes" reads as false.
		if (o instanceof String)
			return Boolean.valueOf(((String) o).trim());
		return null;
	}

	/**
	 * These getters do not convert: a value of another type throws ClassCastException, and a
	 * missing key gives null.
	 */
	public Vector2 getVector2(String key) {
		return (Vector2) values.get(key);
	}

	public Vector3 getVector3(String key) {
		return (Vector3) values.get(key);
	}

	public Color getColor(String key) {
		return (Color) values.get(key);
	}

	/** @return whether the key is set */
	public boolean contains(String key) {
		return values.containsKey(key);
	}

	/** @return a shallow copy */
	public Settings copy() {
		Settings res = new Settings();
		// The copy shares the value objects, so a Vector2 changed through the copy also changes in
		// the original.
		res.values.putAll(values);
		return res;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
