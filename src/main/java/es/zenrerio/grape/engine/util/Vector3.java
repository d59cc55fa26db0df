/*
 * Three-component vector built like Vector2: a delegate from the math factory does the arithmetic,
 * and the public x, y and z fields mirror it. Mutators, including cross and the matrix product,
 * change this vector in place, resync through update and return this. Queries such as length, dot
 * and distance return the delegate's result without touching the fields. Overloads that take loose
 * floats build a temporary Vector3 first.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.Vector3Mask;

import java.io.Serializable;

public class Vector3 extends ProxyMain<Vector3Mask> implements Serializable, Vector3Mask
{
	private static final long serialVersionUID = 3482441805823590194L;
	/**
	 * These fields are cached copies of the delegate's components, and direct writes to them are
	 * lost on the next update.
	 */
	public float x = 0;
	public float y = 0;
	public float z = 0;

	// Constructors

	public Vector3(Vector3Mask vector) {
		App.deploy().getMathFactory().create(this, vector.getX(), vector.getY(),vector.getZ());
		update();
	}

	public Vector3() {
		App.deploy().getMathFactory().create(this, 0, 0,0);
		update();
	}

	public Vector3(float x, float y, float z) {
		App.deploy().getMathFactory().create(this, x, y, z);
		update();
	}
	public Vector3(double x, double y, double z) {
		// Double components are narrowed to float before they reach the factory, so precision
		// beyond float is lost.
		App.deploy().getMathFactory().create(this, (float)x, (float)y, (float)z);
		update();
	}


	@Override
	public Vector3 set(Vector3 vector) {
		getDeleg().set(vector);
		update();
		return this;
	}
	public Vector3 set(float x, float y, float z) {
		getDeleg().set(new Vector3(x,y,z));
		update();
		return this;
	}
	@Override
	public Vector3 setValues(float[] values) {

		// The array is forwarded as given; the delegate decides how many entries it reads.
		getDeleg().setValues(values);
		update();
		return this;
	}

	@Override
	public Vector3 add(Vector3 vector) {
		getDeleg().add(vector);
		update();
		return this;
	}
	public Vector3 add(float x,float y,float z) {
		getDeleg().add(new Vector3(x,y,z));
		update();
		return this;
	}


	@Override
	public Vector3 add(float values) {
		getDeleg().add(values);
		update();
		return this;
	}


	@Override
	public Vector3 sub(Vector3 a_vec) {
		getDeleg().sub(a_vec);
		update();
		return this;
	}
	public Vector3 sub(float x,float y,float z) {
		getDeleg().sub(new Vector3(x,y,z));
		update();
		return this;
	}



	@Override
	public Vector3 sub(float value) {
		getDeleg().sub(value);
		update();
		return this;
	}


	@Override
	public Vector3 mul(float value) {
		getDeleg().mul(value);
		update();
		return this;
	}

	@Override
	public Vector3 div(float value) {
		getDeleg().div(value);
		update();
		return this;
	}



	@Override
	public float length() {
		return getDeleg().length();
	}


	@Override
	public float distance(Vector3 vector) {
		return getDeleg().distance(vector);
	}
	public double distance(float x, float y, float z) {
		// The delegate computes a float that is widened to double, so the return type adds no
		// precision; the same holds for dot with floats.
		return getDeleg().distance(new Vector3(x,y,z));
	}


	@Override
	public Vector3 normalize() {
		getDeleg().normalize();
		update();
		return this;
	}

	@Override
	public float dot(Vector3 vector) {
		return getDeleg().dot(vector);
	}
	
	public double dot(float x, float y, float z) {
		return getDeleg().dot(new Vector3(x,y,z));
	}
	

	@Override
	public Vector3 cross(Vector3 vector) {
		// The delegate's result replaces this vector's components, so a.cross(b) overwrites a.
		getDeleg().cross(vector);
		update();
		return this;
	}
	public Vector3 cross(float x, float y, float z) {
		getDeleg().cross(new Vector3(x,y,z));
		update();
		return this;
	}


	@Override
	public Vector3 mul(Matrix4 matrix) {
		// Transforms this vector by the matrix in place through the delegate.
		getDeleg().mul(matrix);
		update();
		return this;
	}

	public float[] toFloatArray(){
		// Syncs first, then copies the components into a new three-element array in x, y, z order.
		update();
		float[] res = new float[3];
		res[0] = getX();
		res[1] = getY();
		res[2] = getZ();

		return res;
	}
	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getZ() {
		return z;
	}

	@Override
	public Vector3 setX(float x) {
		getDeleg().setX(x);
		update();
		return this;
	}

	@Override
	public Vector3 setY(float y) {
		getDeleg().setY(y);
		update();
		return this;
	}

	@Override
	public Vector3 setZ(float z) {
		getDeleg().setZ(z);
		update();
		return this;
	}

	@Override
	public void update() {
		x = getDeleg().getX();
		y = getDeleg().getY();
		z = getDeleg().getZ();
	}
	
	public Vector3 copy(){
		// Builds a new vector with its own delegate from this vector's cached fields.
		return new Vector3(this);
	}
	
	@Override
	public String toString(){
		// Prints the cached fields to one decimal place without syncing first, unlike
		// Vector2.toString.
		return String.format("V(%.1f,%.1f,%.1f)", x, y, z);
	}

}
