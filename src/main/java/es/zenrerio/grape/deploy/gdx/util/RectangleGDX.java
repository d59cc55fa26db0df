/*
 * Implements the engine RectangleMask by extending libGDX Rectangle directly rather than through a
 * delegate. The set, setWidth and setHeight overrides return this so calls can be chained. Each
 * method that takes a RectangleMask first copies it into a new RectangleGDX with conv, so the
 * argument itself is never changed by these calls.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.math.Rectangle;

import es.zenrerio.grape.deploy.gdx.resource.MeshGDX;
import es.zenrerio.grape.engine.util.mask.RectangleMask;
import es.zenrerio.grape.engine.util.mask.Vector2Mask;

public class RectangleGDX extends Rectangle implements RectangleMask {

    MeshGDX mesh = null; 

    public RectangleGDX( float _x, float _y, float _w, float _h ) {
        super(_x, _y, _w, _h );
    }

    public RectangleGDX set( float _x, float _y, float _w, float _h ) { super.set(_x, _y, _w, _h); return this; }
    public RectangleGDX setWidth( float _w ) { super.setWidth(_w); return this; }
    public RectangleGDX setHeight( float _h ) { super.setHeight(_h); return this; }

    public float x() {
        return super.getX();
    }    

    /**
     * x(float) and y(float) are setter overloads of the getters x() and y().
     */
    public void x( float _x ) {
        super.setX(_x);
    }
    
    public float y() {
        return super.getY();
    }
    
    public void y( float _y ) {
        super.setY(_y);
    }

    public boolean overlaps( RectangleMask rectangle ) {
        return super.overlaps(conv(rectangle));
    }
    
    public boolean contains( RectangleMask rectangle ) {
        return super.contains(conv(rectangle));
    }

    /**
     * Tests the point given by the vector's coordinates.
     */
    public boolean contains(Vector2Mask vec) {
        return super.contains(vec.getX(), vec.getY());
    }
    
    public void set( RectangleMask rect ) {
        super.set( conv(rect) );
    }
    
    public void merge( RectangleMask rect ) {
        super.merge( conv(rect) );
    }

    private static final long serialVersionUID = 3798603462001598585L;
    
    public static RectangleGDX conv(RectangleMask rect) {
        // Copies x, y, width and height into a new instance. A null rectangle throws.
        return new RectangleGDX( rect.x(), rect.y(), rect.getWidth(), rect.getHeight() );
    }

}
