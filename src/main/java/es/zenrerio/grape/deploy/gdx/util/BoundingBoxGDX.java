/*
 * Backs the engine BoundingBox with a libGDX BoundingBox held in obj. Methods that change the box
 * change obj and then return the engine box, which is the proxy main, so calls can be chained.
 * Getters turn libGDX vectors into new engine vectors. The static conv pair moves between the two
 * types: engine to libGDX returns the delegate's own box object, not a copy, and libGDX to engine
 * builds a new engine box from min and max. Other engine boxes and matrices are reached through
 * their delegates.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.math.collision.BoundingBox;

import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.BoundingBoxMask;

public class BoundingBoxGDX extends ProxyDelegate<BoundingBoxMask> implements BoundingBoxMask {

    BoundingBox obj;

    /**
     * Converts each corner libGDX returns, in the same order, into a new engine vector.
     */
    public Vector3[] getCorners() {
        com.badlogic.gdx.math.Vector3[] corners = this.obj.getCorners();
        Vector3[] res = new Vector3[corners.length];
        int i=0;
        for (com.badlogic.gdx.math.Vector3 v : corners) {
            res[i++] = Vector3GDX.conv(v);
        }
        return res;
    }

    public BoundingBoxGDX() {
        super (new es.zenrerio.grape.engine.util.BoundingBox());
        obj = new BoundingBox();
    }
    public BoundingBoxGDX(es.zenrerio.grape.engine.util.BoundingBox coreobj) {
        super (coreobj);
        // Starts as an empty libGDX box; no bounds are read from the core box.
        obj = new BoundingBox();
    }

    public BoundingBoxGDX (es.zenrerio.grape.engine.util.BoundingBox coreObj, Vector3 minimum, Vector3 maximum) {
        super (coreObj);
        obj = new BoundingBox();
        obj.set(Vector3GDX.conv(minimum), Vector3GDX.conv(maximum));
    }

    public Vector3 getDimensions() {
        return Vector3GDX.conv(obj.getDimensions());
    }

    public Vector3 getMin() {
        return Vector3GDX.conv(obj.getMin());
    }

    public Vector3 getMax() {
        return Vector3GDX.conv(obj.getMax());
    }

    public es.zenrerio.grape.engine.util.BoundingBox setData(es.zenrerio.grape.engine.util.BoundingBox bounds) {
        // conv gives the other box's own libGDX object, whose current min and max are copied into
        // obj. A box with no delegate gives null.
        obj.set(conv(bounds));
        return getBox();
    }

    public es.zenrerio.grape.engine.util.BoundingBox setData(Vector3 minimum, Vector3 maximum) {
        obj.set(Vector3GDX.conv(minimum), Vector3GDX.conv(maximum));
        return getBox();
    }

    public es.zenrerio.grape.engine.util.BoundingBox extend(Vector3 point) {
        // ext grows the box just enough to take in the point.
        obj.ext(Vector3GDX.conv(point));
        return getBox();
    }

    public es.zenrerio.grape.engine.util.BoundingBox extend(es.zenrerio.grape.engine.util.BoundingBox a_bounds) {
        obj.ext(conv(a_bounds));
        return getBox();
    }

    public es.zenrerio.grape.engine.util.BoundingBox clear() {
        obj.clr();
        return getBox();
    }

    public es.zenrerio.grape.engine.util.BoundingBox mulData(Matrix4 matrix) {
        // The matrix is reached through its delegate's libGDX object, and the box is transformed
        // in place.
        obj.mul(Matrix4GDX.conv(matrix));
        return getBox();
    }

    public boolean contains(es.zenrerio.grape.engine.util.BoundingBox bounds) {
        return obj.contains(conv(bounds));
    }

    public boolean contains(Vector3 v) {
        return obj.contains(Vector3GDX.conv(v));
    }

    public Vector3 getCenter() {
        return Vector3GDX.conv(obj.getCenter());
    }

    public boolean isValid() {
        return obj.isValid();
    }

    @Override
    public void update() {

    }

    public es.zenrerio.grape.engine.util.BoundingBox getBox() {
        return (es.zenrerio.grape.engine.util.BoundingBox)getMain();
    }

    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj instanceof es.zenrerio.grape.engine.util.BoundingBox) {
            res = this.obj.equals(conv((es.zenrerio.grape.engine.util.BoundingBox)obj));
        }
        return res;
    }


    private static final long serialVersionUID = -8276263420571031976L;

    public static com.badlogic.gdx.math.collision.BoundingBox conv(es.zenrerio.grape.engine.util.BoundingBox box) {
        com.badlogic.gdx.math.collision.BoundingBox res = null;
        if (box!=null) {
            // The delegate must be a BoundingBoxGDX, or the cast throws.
            BoundingBoxGDX deleg = (BoundingBoxGDX)box.getDeleg();
            if (deleg!=null) {
                res = deleg.obj;
            }
        }
        return res;
    }

    public static es.zenrerio.grape.engine.util.BoundingBox conv(com.badlogic.gdx.math.collision.BoundingBox box) {
        // Builds a new engine box from converted min and max. A null box throws.
        return new es.zenrerio.grape.engine.util.BoundingBox(Vector3GDX.conv(box.getMin()) ,Vector3GDX.conv(box.getMax()));
    }
}
