/*
 * Backs the engine Vector2 with a libGDX Vector2 held in obj. Before each operation, update copies
 * the engine vector's x and y into obj, so the work starts from the engine values. Mutators change
 * obj and return the engine vector. getX and getY read obj without calling update, so they return
 * its values as of the last update or mutation. conv returns an engine vector's delegate object,
 * or null if there is none.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.math.Vector2;

import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.ProxyMain;
import es.zenrerio.grape.engine.util.mask.Vector2Mask;

public class Vector2GDX extends ProxyDelegate<Vector2Mask> implements Vector2Mask 
{

	Vector2 obj;

    public Vector2GDX(ProxyMain<Vector2Mask> coreobj, float x, float y ) {
        super(coreobj);
        obj = new Vector2(x, y);
    }

    public float getX() {
        return obj.x;
    }

    public float getY() {
        return obj.y;
    }

    public float length() {
        // Every computation calls update first, so it uses the engine vector's current x and y.
        update();
        return obj.len();
    }

    public es.zenrerio.grape.engine.util.Vector2 set(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        // conv gives the argument's live libGDX vector, and its values are copied into obj.
        obj.set(conv(v));
        return getVector2();
    }

    public es.zenrerio.grape.engine.util.Vector2 sub(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        obj.sub(conv(v));
        return getVector2();
    }

    public es.zenrerio.grape.engine.util.Vector2 normalize() {
        update();
        obj.nor();
        return getVector2();        
    }

    public es.zenrerio.grape.engine.util.Vector2 add(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        obj.add(conv(v));
        return getVector2();
    }

    public float dot(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        return obj.dot(conv(v));
    }

    public es.zenrerio.grape.engine.util.Vector2 mul(double scalar) {
        update();
        // The double is narrowed to float, as libGDX works in floats.
        obj.mul((float) scalar);
        return getVector2();
    }

    public es.zenrerio.grape.engine.util.Vector2 mul(float x, float y) {
        update();
        obj.mul(x, y);
        return getVector2();
    }

    public float distance(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        return obj.dst(conv(v));
    }

    public float cross(es.zenrerio.grape.engine.util.Vector2 v) {
        update();
        // The 2D cross product is the scalar x1*y2 - y1*x2.
        return obj.crs(conv(v));
    }

    public float angle() {
        update();
        // libGDX gives the angle in degrees from the positive x axis.
        return obj.angle();
    }

    public es.zenrerio.grape.engine.util.Vector2 rotate(float degrees) {
        update();
        // Rotates by the given number of degrees.
        obj.rotate(degrees);
        return getVector2();
    }
    
    @Override
    public void update() {
        // Copies in one direction only, from the engine vector's fields into obj.
        this.obj.x = getVector2().x;
        this.obj.y = getVector2().y;
    }

    public es.zenrerio.grape.engine.util.Vector2 getVector2() {
        return (es.zenrerio.grape.engine.util.Vector2)getMain();
    }

    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        // The argument is compared through its delegate's libGDX vector. Any object that is not an
        // engine Vector2 gives false.
        if (obj instanceof es.zenrerio.grape.engine.util.Vector2) {
            res = this.obj.equals(conv((es.zenrerio.grape.engine.util.Vector2)obj));
        }
        return res;
    }
    private static final long serialVersionUID = 1L;


    public static com.badlogic.gdx.math.Vector2 conv(es.zenrerio.grape.engine.util.Vector2 _v2 ) {
        com.badlogic.gdx.math.Vector2 res = null;
        if (_v2!=null) {
            // The delegate must be a Vector2GDX, or the cast throws. The result is the delegate's
            // own object, not a copy.
            Vector2GDX deleg = (Vector2GDX)_v2.getDeleg();
            if (deleg!=null) {
                res = deleg.obj;
            }
        }
        return res;
    }
}
