/*
 * Keeps an RGBA color as a delegate built by the math factory, plus four public fields that mirror
 * it. Every mutator forwards to the delegate and then calls update() to copy the components back.
 * The getters read those fields rather than the delegate.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.mask.ColorMask;

import java.io.Serializable;

/**
 * Color RGBA con componentes en [0..1]. Delega en el mecanismo gráfico (patrón Bridge),
 * y mantiene sus componentes públicas sincronizadas con el delegado.
 */
public class Color extends ProxyMain<ColorMask> implements ColorMask, Serializable {
	private static final long serialVersionUID = -6212337618386354425L;

	/**
	 * These constants are shared mutable objects: set, mul, add or sub on one of them changes it
	 * for every user.
	 */
	public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
	public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
	public static final Color RED = new Color(1f, 0f, 0f, 1f);
	public static final Color GREEN = new Color(0f, 1f, 0f, 1f);
	public static final Color BLUE = new Color(0f, 0f, 1f, 1f);
	public static final Color YELLOW = new Color(1f, 1f, 0f, 1f);
	public static final Color PINK = new Color(1f, 0.68f, 0.68f, 1f);

	/**
	 * Writing these fields directly does not reach the delegate, and the next mutating call
	 * overwrites them.
	 */
	public float r = 0;
	public float g = 0;
	public float b = 0;
	public float a = 0;

	public Color() {
		this(0f, 0f, 0f, 0f);
	}

	public Color(float r, float g, float b, float a) {
		// The delegate must exist before update() runs, because update() reads all four components
		// from it.
		App.deploy().getMathFactory().create(this, r, g, b, a);
		update();
	}

	public Color(double r, double g, double b, double a) {
		this((float) r, (float) g, (float) b, (float) a);
	}

	/**
	 * Returns the copy taken by the last update(), not a fresh read from the delegate.
	 */
	@Override
	public float getRed() {
		return r;
	}

	@Override
	public float getGreen() {
		return g;
	}

	@Override
	public float getBlue() {
		return b;
	}

	@Override
	public float getAlpha() {
		return a;
	}

	@Override
	public Color set(Color src) {
		getDeleg().set(src);
		update();
		return this;
	}

	@Override
	public Color set(float red, float green, float blue, float alpha) {
		getDeleg().set(red, green, blue, alpha);
		update();
		return this;
	}

	@Override
	public Color mul(Color src) {
		getDeleg().mul(src);
		update();
		return this;
	}

	@Override
	public Color mul(float value) {
		getDeleg().mul(value);
		update();
		return this;
	}

	@Override
	public Color add(Color src) {
		getDeleg().add(src);
		update();
		return this;
	}

	@Override
	public Color sub(Color src) {
		getDeleg().sub(src);
		update();
		return this;
	}

	/** @return {r, g, b, a} */
	public float[] toFloatArray() {
		// A new array is built on each call, so changing it leaves the color untouched.
		return new float[] { r, g, b, a };
	}

	@Override
	public void update() {
		// Each mutator above ends here, which keeps the fields in step with the delegate.
		r = getDeleg().getRed();
		g = getDeleg().getGreen();
		b = getDeleg().getBlue();
		a = getDeleg().getAlpha();
	}
}
