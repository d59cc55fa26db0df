/*
 * Backs an engine Vector3 proxy with a libGDX Vector3, serving as its delegate behind Vector3Mask.
 * Each operation except the plain getters and setters first copies x, y and z from the engine
 * vector (the proxy main) into the wrapped libGDX vector. It then applies the libGDX call in place
 * and returns that same engine vector. Engine-vector arguments reach libGDX through conv, which
 * hands back the libGDX vector held by their own delegate.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.math.Vector3;

import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.ProxyMain;
import es.zenrerio.grape.engine.util.mask.Vector3Mask;

public class Vector3GDX extends ProxyDelegate<Vector3Mask> implements Vector3Mask {

	/**
	 * The wrapped libGDX vector, which all operations change in place; conv exposes this same
	 * object to other delegates.
	 */
	Vector3 obj;

	public Vector3GDX() {
		// Uses a fresh engine Vector3 as the main, so the cast in getVector3 holds.
		super(new es.zenrerio.grape.engine.util.Vector3());
		obj = new Vector3();
	}

	public Vector3GDX(ProxyMain<Vector3Mask> main) {
		super(main);
		obj = new Vector3();
	}

	public Vector3GDX(ProxyMain<Vector3Mask> main, float x, float y, float z) {
		super(main);
		this.obj = new Vector3(x, y, z);
	}

	@Override
	public float getX() {
		return obj.x;
	}

	@Override
	public float getY() {
		return obj.y;
	}

	@Override
	public float getZ() {
		return obj.z;
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 setX(float x) {
		// The setters write only the wrapped vector, skip update, and return the main.
		obj.x = x;
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 setY(float y) {
		obj.y = y;
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 setZ(float z) {
		obj.z = z;
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 set(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		// conv gives the argument delegate's libGDX vector itself, or null when the argument or
		// its delegate is null.
		obj.set(conv(vector));
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 setValues(float[] values) {
		update();
		obj.set(values);
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 add(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		obj.add(conv(vector));
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 add(float values) {
		update();
		obj.add(values);
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 sub(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		obj.sub(conv(vector));
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 sub(float value) {
		update();
		obj.sub(value);
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 mul(float value) {
		update();
		obj.mul(value);
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 div(float value) {
		update();
		obj.div(value);
		return getVector3();
	}

	@Override
	public float length() {
		update();
		return obj.len();
	}

	@Override
	public float distance(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		return obj.dst(conv(vector));
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 normalize() {
		update();
		obj.nor();
		return getVector3();
	}

	@Override
	public float dot(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		return obj.dot(conv(vector));
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 cross(es.zenrerio.grape.engine.util.Vector3 vector) {
		update();
		// crs replaces obj with obj × vector; for example, (1,0,0) × (0,1,0) leaves (0,0,1).
		obj.crs(conv(vector));
		return getVector3();
	}

	@Override
	public es.zenrerio.grape.engine.util.Vector3 mul(Matrix4 matrix) {
		update();
		obj.mul(Matrix4GDX.conv(matrix));
		return getVector3();
	}

	public es.zenrerio.grape.engine.util.Vector3 getVector3() {
		// Assumes the main given to the constructor is an engine Vector3; any other ProxyMain
		// throws ClassCastException.
		return (es.zenrerio.grape.engine.util.Vector3) getMain();
	}

	/**
	 * Overwrites whatever an earlier setter or operation left in obj with the main's public
	 * fields.
	 */
	public void update() {
		obj.x = getVector3().x;
		obj.y = getVector3().y;
		obj.z = getVector3().z;
	}

	@Override
	public boolean equals(Object obj) {
		boolean res = false;
		// Compares against the argument delegate's libGDX vector without calling update, so it
		// uses obj's current fields.
		if (obj instanceof es.zenrerio.grape.engine.util.Vector3) {
			res = this.obj.equals(conv((es.zenrerio.grape.engine.util.Vector3) obj));
		}
		return res;
	}

	public static Vector3 conv(es.zenrerio.grape.engine.util.Vector3 vector) {
		Vector3 res = null;
		if (vector != null) {
			// Throws ClassCastException if the engine vector's delegate is not a Vector3GDX.
			Vector3GDX deleg = (Vector3GDX) vector.getDeleg();
			if (deleg != null)
				res = deleg.obj;
		}
		return res;
	}

	public static es.zenrerio.grape.engine.util.Vector3 conv(Vector3 vector) {
		// Copies the fields into a new engine Vector3.
		return new es.zenrerio.grape.engine.util.Vector3(vector.x, vector.y, vector.z);
	}

}
