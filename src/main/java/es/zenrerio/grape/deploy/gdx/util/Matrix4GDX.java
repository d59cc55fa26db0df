/*
 * Backs the engine Matrix4 with a libGDX Matrix4 held in obj. Operations change obj in place and
 * return the engine matrix, which is the proxy main, so calls can be chained. Other engine
 * matrices and vectors are reached through their delegates' libGDX objects. The static conv pair
 * moves between the two types: engine to libGDX returns the delegate's own matrix, and libGDX to
 * engine builds a new engine matrix from its 16 values.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.math.Matrix4;

import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.Matrix4Mask;

public class Matrix4GDX extends ProxyDelegate<Matrix4Mask> implements Matrix4Mask {

    Matrix4 obj;

    public Matrix4GDX() {
        super(new es.zenrerio.grape.engine.util.Matrix4());
        // A new libGDX Matrix4 is the identity matrix.
        obj = new Matrix4();
    }

    public Matrix4GDX(es.zenrerio.grape.engine.util.Matrix4 coreObj) {
        super(coreObj);
        // Starts as the identity, not as a copy of the core matrix's values.
        obj = new Matrix4();
    }

    public Matrix4GDX(float[] values) {
        super(new es.zenrerio.grape.engine.util.Matrix4());
        obj = new Matrix4(values);
    }

    public Matrix4GDX(es.zenrerio.grape.engine.util.Matrix4 coreobj, float[] values) {
        super(coreobj);
        obj = new Matrix4(values);
    }

    public es.zenrerio.grape.engine.util.Matrix4 set(es.zenrerio.grape.engine.util.Matrix4 matrix) {
        obj.set(conv(matrix));
        return getMatrix();
    }

    public es.zenrerio.grape.engine.util.Matrix4 setValues(float[] values) {
        obj.set(values);
        return getMatrix();
    }

    public float[] getValues() {
        // Returns the 16 values in libGDX's column-major layout.
        return obj.getValues();
    }

    public es.zenrerio.grape.engine.util.Matrix4 mul(es.zenrerio.grape.engine.util.Matrix4 matrix) {
        // libGDX multiplies on the right, so the result is this matrix times the argument.
        obj.mul(conv(matrix));
        return getMatrix();
    }

    public es.zenrerio.grape.engine.util.Matrix4 identity() {
        obj.idt();
        return getMatrix();
    }

    public es.zenrerio.grape.engine.util.Matrix4 inverse() {
        // libGDX throws if the determinant is zero, because such a matrix has no inverse.
        obj.inv();
        return getMatrix();
    }

    public float determinant() {
        return obj.det();
    }

    public es.zenrerio.grape.engine.util.Matrix4 scale(Vector3 scale) {
        obj.scl(Vector3GDX.conv(scale));
        return getMatrix();
    }

    public Vector3 getTranslation() {
        // Reads the translation into a new delegate's libGDX vector, then wraps that delegate in a
        // new engine Vector3.
        Vector3GDX vec = new Vector3GDX();
        obj.getTranslation(vec.obj);
        return new Vector3(vec);
    }

    public es.zenrerio.grape.engine.util.Matrix4 translate(Vector3 translation) {
        obj.translate(Vector3GDX.conv(translation));
        return getMatrix();
    }

    public es.zenrerio.grape.engine.util.Matrix4 rotate(Vector3 axis, float angle) {
        // libGDX takes the angle in degrees about the given axis.
        obj.rotate(Vector3GDX.conv(axis), angle);
        return getMatrix();
    }

    public Matrix4 getObj() {
        return obj;
    }

    @Override
    public void update() {

    }

    public es.zenrerio.grape.engine.util.Matrix4 getMatrix() {
        return (es.zenrerio.grape.engine.util.Matrix4) getMain();
    }

    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj instanceof es.zenrerio.grape.engine.util.Matrix4) {
            // The argument is compared through its delegate's libGDX matrix. Any object that is
            // not an engine Matrix4 gives false.
            res = this.obj.equals(conv((es.zenrerio.grape.engine.util.Matrix4)obj));
        }
        return res;
    }

    public static com.badlogic.gdx.math.Matrix4 conv(es.zenrerio.grape.engine.util.Matrix4 mat) {
        com.badlogic.gdx.math.Matrix4 res = null;
        if (mat!=null) {
            Matrix4GDX deleg = (Matrix4GDX)mat.getDeleg();
            if (deleg!=null) {
                res = deleg.obj;
            }
        }
        return res;
    }

    public static es.zenrerio.grape.engine.util.Matrix4 conv(com.badlogic.gdx.math.Matrix4 mat) {
        // Copies the values into a new engine matrix. A null matrix throws.
        return new es.zenrerio.grape.engine.util.Matrix4(mat.getValues());
    }

    @Override
    public String toString() {
        return obj.toString();
    }
}
