/*
 * Two-component vector whose math is done by a delegate from the math factory, with the public x
 * and y fields holding a cached copy. Each mutating method forwards to the delegate, then calls
 * update to copy the delegate's values back, and returns this for chaining. The fields therefore
 * stay in step only while changes go through these methods rather than through direct field
 * writes.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.Vector2Mask;

import java.io.Serializable;

public class Vector2 extends ProxyMain<Vector2Mask> implements Serializable, Vector2Mask
{
	private static final long serialVersionUID = -5900721325911952644L;
	/**
	 * Writing this field directly does not reach the delegate, and the next update overwrites it.
	 */
	public float x = 0;
	public float y = 0;

	public Vector2(Vector2Mask vector) {
		App.deploy().getMathFactory().create(this, vector.getX(), vector.getY());
		update();
	}

	public Vector2() {
		App.deploy().getMathFactory().create(this, 0, 0);
		update();
	}

	public Vector2(float x, float y) {
		App.deploy().getMathFactory().create(this, x, y);
		update();
	}
	



	@Override
	public Vector2 set(Vector2 v)
	{
		getDeleg().set(v);
		update();
		return this;
	}
	public Vector2 set(float x, float y)
	{
		// The float overloads wrap their arguments in a temporary Vector2, which gets a delegate
		// of its own.
		getDeleg().set(new Vector2(x,y));
		update();
		return this;
	}

	@Override
	public Vector2 sub(Vector2 v)
	{
		getDeleg().sub(v);
		update();
		return this;
	}

	@Override
	public Vector2 normalize()
	{
		getDeleg().normalize();
		update();
		return this;
	}

	@Override
	public Vector2 add(Vector2 v)
	{
		getDeleg().add(v);
		update();
		return this;
	}
	
	public Vector2 add(float x, float y)
	{
		getDeleg().add(new Vector2(x,y));
		update();
		return this;
	}

	@Override
	public float dot(Vector2 v)
	{
		return getDeleg().dot(v);
	}
	
	@Override
	public Vector2 mul(double scalar) {
		getDeleg().mul(scalar);
		update();
		return this;
	}
	@Override
	public Vector2 mul(float x, float y) {
		getDeleg().mul(x,y);
		update();
		return this;
	}

	@Override
	public float distance(Vector2 v){
		return getDeleg().distance(v);
	}
	public float distance(float x, float y) {
		return getDeleg().distance(new Vector2(x,y));
	}

	public void sub(float x, float y) {
		getDeleg().sub(new Vector2(x,y));
		update();
	}



	@Override
	public float cross(Vector2 v) {
		return getDeleg().cross(v);
	}
	public float cross(float x, float y) {
		return getDeleg().cross(new Vector2(x,y));
	}

	@Override
	public float angle(){
		return getDeleg().angle();
	}

	@Override
	public Vector2 rotate(float degrees) {
		getDeleg().rotate(degrees);
		update();
		return this;
	}

	@Override
	public float getX(){
		// Returns the cached field rather than asking the delegate, so it reflects the last
		// update.
		return x;
	}
	@Override
	public float getY(){
		return y;
	}

	public void setX(float value){
		// Syncing first makes getY read the delegate's current value, so the other coordinate is
		// preserved.
		update(); 
		set(value, getY());
	}
	public void setY(float value){
		update();
		set(getX(),value);
	}

	@Override
	public float length()
	{
		return  getDeleg().length();
	}

	@Override
	public void update() {
		x = getDeleg().getX();
		y = getDeleg().getY();
	}
	
	public Vector2 copy(){
		return new Vector2(this);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality is decided by the delegate against the passed object as given.
		return getDeleg().equals(obj);
	}
	
	public String toString(){
		// Syncs before formatting to one decimal place, for example V(1.0,2.5).
		update();
		return String.format("V(%.1f,%.1f)", getX(), y);
	}

}
