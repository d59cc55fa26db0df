/*
 * 2D rectangle whose queries all go to the delegate field, so that field must be set through
 * setDelegate before any call. It also tests itself against 3D bounding boxes by building a tall
 * box from its own bounds.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.RectangleMask;
import es.zenrerio.grape.engine.util.mask.Vector2Mask;

/**
 * Clase que representa un rectángulo 2D.
 */

public class Rectangle implements RectangleMask {
	
	RectangleMask delegate;

	public void setDelegate(RectangleMask delegate) { this.delegate = delegate; }
	
	public Rectangle() { App.deploy().getMathFactory().create(this, 0f, 0f, 0f, 0f); }
	public Rectangle(float x, float y, float w, float h) {
		App.deploy().getMathFactory().create(this, x, y, w, h);
	}
	@Override
	public Rectangle set(float x, float y, float width, float height) { delegate.set(new Rectangle(x, y, width, height)); return this; }
	
	@Override
	public boolean overlaps(RectangleMask rectangle) { return delegate.overlaps(rectangle); }
	
	@Override
	public boolean contains(RectangleMask rectangle) { return delegate.contains(rectangle); }
	
	public boolean contains(BoundingBox box) {
		boolean res = false;
		
		// The rectangle's y becomes the box's z axis, and the box spans y from -1000 to 1000. For
		// example, R(2,3,4,5) gives min (2,-1000,3) and max (6,1000,8). A null box yields false.
		BoundingBox rectBox = new BoundingBox(new Vector3(x(), -1000.0f, y()), new Vector3(x() + getWidth(), 1000.0f, y() + getHeight()));
		if (rectBox != null && box != null)
			res = rectBox.contains(box);
		
		return res;
	}
	
	public boolean collidesWith(BoundingBox box) {
		boolean res = false;
		
		// Uses the same tall box. BoundingBox.collidesWith compares with inclusive bounds, so
		// boxes that only touch at an edge count as colliding.
		BoundingBox rectBox = new BoundingBox(new Vector3(x(), -1000.0f, y()), new Vector3(x() + getWidth(), 1000.0f, y() + getHeight()));
		if (rectBox != null && box != null)
			res = rectBox.collidesWith(box);
		
		return res;
	}
	
	@Override
	public boolean contains(Vector2Mask vec) { return delegate.contains(vec); }
	
	/**
	 * Wraps the coordinates in a Vector2 for the delegate.
	 */
	@Override
	public boolean contains(float x, float y) { return delegate.contains(new Vector2(x, y)); }
	
	@Override
	public void set(RectangleMask rect) { delegate.set(rect); }
	
	@Override
	public void merge(RectangleMask rect) { delegate.merge(rect); }
	
	@Override
	public float x() { return delegate.x(); }
	
	@Override
	public void x(float f) { delegate.x(f); }
	
	@Override
	public float y() { return delegate.y(); }
	
	@Override
	public void y(float f) { delegate.y(f); }
	
	@Override
	public float getWidth() { return delegate.getWidth(); }
	
	@Override
	public Rectangle setWidth(float width) { delegate.setWidth(width); return this; }
	
	@Override
	public float getHeight() { return delegate.getHeight(); }
	
	@Override
	public Rectangle setHeight(float height) { delegate.setHeight(height); return this; }
	
	/**
	 * Prints each value with one decimal in the default locale; for example, R(2.0,3.0,4.0,5.0).
	 */
	@Override
	public String toString() { return String.format("R(%.1f,%.1f,%.1f,%.1f)", x(), y(), getWidth(), getHeight()); }
}
