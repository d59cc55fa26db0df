package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.BoundingBoxMask;

import java.io.Serializable;

/**
 * Clase que representa un box 3D que permite crear un
 * rectangulo de colisiones.
 *
 */
public class BoundingBox extends ProxyMain<BoundingBoxMask> implements BoundingBoxMask, Serializable {
	
	/**
	 * Each constructor registers with the math factory before any data is set. Every method goes
	 * through getDeleg(), so setData must follow create().
	 */
	public BoundingBox() { App.deploy().getMathFactory().create(this); }	
	public BoundingBox(BoundingBox bounds) { App.deploy().getMathFactory().create(this); setData(bounds); }
	public BoundingBox(Vector3 minimum, Vector3 maximum) {
		App.deploy().getMathFactory().create(this);
		setData(minimum, maximum);
	}
	
	@Override
	public BoundingBox extend(Vector3 point) { getDeleg().extend(point); return this; }
	
	@Override
	public BoundingBox extend(BoundingBox a_bounds) { getDeleg().extend(a_bounds); return this; }
	
	@Override
	public BoundingBox clear() { getDeleg().clear(); return this; }
	
	@Override
	public BoundingBox mulData(Matrix4 matrix) {
		getDeleg().mulData(matrix);
		return this;
	}
	
	@Override
	public boolean contains(BoundingBox bounds) { return getDeleg().contains(bounds); }
	
	@Override
	public boolean contains(Vector3 v) { return getDeleg().contains(v); }

	@Override
	public Vector3 getCenter() { return getDeleg().getCenter(); }
	
	@Override
	public boolean isValid() { return getDeleg().isValid(); }
	
	@Override
	public Vector3[] getCorners() { return getDeleg().getCorners(); }
	
	@Override
	public Vector3 getDimensions() { return getDeleg().getDimensions(); }

	@Override
	public Vector3 getMin() { return getDeleg().getMin(); }

	@Override
	public Vector3 getMax() { return getDeleg().getMax(); }

	@Override
	public BoundingBox setData(BoundingBox bounds) {
		getDeleg().setData(bounds);
		return this;
	}
	
	@Override
	public BoundingBox setData(Vector3 minimum, Vector3 maximum) {
		getDeleg().setData(minimum, maximum);
		return this;
	}
	
	/**
	 * Escala el box.
	 * @param scale valor de escalado.
	 * @return El propio box.
	 */
	public BoundingBox scale(Float scale) {
		Vector3 min = getMin();
		Vector3 max = getMax();
		
		// Moves min down and max up by the same value instead of multiplying the extent.
		min.sub(scale.floatValue());
		max.add(scale.floatValue());
		
		setData(min, max);
		return this;
	}
	
	/**
	 * Indica si el box colisiona con otro.
	 * @param boxB Segundo box con el que comprobar la colision.
	 * @return True si el box colisiona con boxB, false en otro caso.
	 */
	public Boolean collidesWith(BoundingBox boxB) {
		Boolean res = false;
		
		// A null box never collides.
		if (boxB != null) {
			Vector3 pos1 = getMin();
			Vector3 pos2 = boxB.getMin();
			
			Vector3 size1 = getDimensions();
			Vector3 size2 = boxB.getDimensions();
			
			// Inclusive test on min corners and sizes in each axis, so touching faces count.
			// Example on X: min 0 with size 2 against min 2 with size 1 gives 0 >= 0 and 0 <= 3,
			// so it collides.
			res = (pos1.getX() >= pos2.getX() - size1.getX() && pos1.getX() <= pos2.getX() + size2.getX()
					&& pos1.getY() >= pos2.getY() - size1.getY() && pos1.getY() <= pos2.getY() + size2.getY()
					&& pos1.getZ() >= pos2.getZ() - size1.getZ() && pos1.getZ() <= pos2.getZ() + size2.getZ());
		}
		
		return res;
	}

	/**
	 * Actualiza los datos del box 3D
	 */
	public void update() {}
	
	/**
	 * Obtiene una copia del box
	 * @return Copia del box.
	 */
	public BoundingBox copy() {
		// Built from copies of min and max, so the new box is given its own vectors.
		return new BoundingBox(getMin().copy(), getMax().copy());
	}
	
	@Override
	public String toString() { return "["+getMin()+"|"+getMax()+"]"; }
}
