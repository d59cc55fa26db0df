/*
 * Backs the engine Color with a libGDX Color held in obj. Before each arithmetic call, update
 * copies the engine colour's r, g, b and a into obj, so the work starts from the engine-side
 * values; the engine colour is then returned for chaining. The two set methods overwrite obj
 * without calling update. conv from engine to libGDX returns the delegate's own object, and conv
 * from libGDX to engine makes a new engine Color.
 */
package es.zenrerio.grape.deploy.gdx.util;

import com.badlogic.gdx.graphics.Color;

import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.mask.ColorMask;

public class ColorGDX extends ProxyDelegate<ColorMask> implements ColorMask {
    
    Color obj;

    public ColorGDX(float r, float g, float b, float a) {
        super(new es.zenrerio.grape.engine.util.Color(r, g, b, a));
        // Both sides start with the same four components.
        obj = new Color(r, g, b, a);
    }

    public ColorGDX(es.zenrerio.grape.engine.util.Color coreobj, float r, float g, float b, float a) {
        super(coreobj);
        obj = new Color(r, g, b, a);
    }

    public float getRed() {
        return obj.r;
    }

    public float getGreen() {
        return obj.g;
    }

    public float getBlue() {
        return obj.b;
    }

    public float getAlpha() {
        return obj.a;
    }

    public es.zenrerio.grape.engine.util.Color set(es.zenrerio.grape.engine.util.Color color) {
        obj.set(conv(color));
        return getColor();
    }

    public es.zenrerio.grape.engine.util.Color mul(es.zenrerio.grape.engine.util.Color c) {
        // Without this update, obj would keep old values whenever the engine colour's fields were
        // changed directly.
        update();
        obj.mul(conv(c));
        return getColor();
    }

    public es.zenrerio.grape.engine.util.Color mul(float value) {
        update();
        obj.mul(value);
        return getColor();
    }

    public es.zenrerio.grape.engine.util.Color add(es.zenrerio.grape.engine.util.Color c) {
        update();
        obj.add(conv(c));
        return getColor();
    }

    public es.zenrerio.grape.engine.util.Color sub(es.zenrerio.grape.engine.util.Color c) {
        update();
        obj.sub(conv(c));
        return getColor();
    }

    public es.zenrerio.grape.engine.util.Color set(float r, float g, float b, float a) {
        obj.set(r, g, b, a);
        return getColor();
    }

    @Override
    public void update() {
        // Copies in one direction only, from the engine colour's public fields into obj.
        obj.r = getColor().r;
        obj.g = getColor().g;
        obj.b = getColor().b;
        obj.a = getColor().a;
    }

    public es.zenrerio.grape.engine.util.Color getColor() {
        return (es.zenrerio.grape.engine.util.Color)getMain();
    }

    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj instanceof es.zenrerio.grape.engine.util.Color) {
            res = this.obj.equals(conv((es.zenrerio.grape.engine.util.Color)obj));    
        }
        return res;
    }

    public static com.badlogic.gdx.graphics.Color conv(es.zenrerio.grape.engine.util.Color color) {
        com.badlogic.gdx.graphics.Color res = null;
        if (color!=null) {
            // Gives the delegate's live libGDX colour, not a copy, so writing to the result
            // changes that delegate. A colour with no delegate gives null.
            ColorGDX deleg = (ColorGDX)color.getDeleg();
            if (deleg!=null) {
                res = deleg.obj;
            }
        }
        return res;
    }

    public static es.zenrerio.grape.engine.util.Color conv(com.badlogic.gdx.graphics.Color color) {
        return new es.zenrerio.grape.engine.util.Color(color.r, color.g, color.b, color.a);
    }
}
