/*
 * Gives a value slider no state of its own: the constructor asks the UI factory to build the
 * slider, and every getter and setter forwards to the delegate returned by getDeleg(). Setters
 * return this so calls can be chained. Values read back are whatever the delegate currently holds.
 */
package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.SliderMask;

/**
 * Clase que representa un deslizador de valores.
 *
 */
public class Slider extends Widget implements SliderMask {

	/**
	 * Crea un deslizador.
	 * @param min Valor mínimo.
	 * @param max Valor máximo.
	 * @param steps Paso.
	 * @param vertical Si es vertical.
	 */
	public Slider(float min, float max, float steps, Boolean vertical) {
		// Range, step and orientation go to the factory, which sets up the delegate that every
		// later accessor reads.
		App.ui().create(this, min, max, steps, vertical);
	}

	@Override
	public float getMin() { return getSliderDeleg().getMin(); }

	@Override
	public Slider setMin(float min) {
		getSliderDeleg().setMin(min);
		return this;
	}

	@Override
	public float getMax() { return getSliderDeleg().getMax(); }

	@Override
	public Slider setMax(float max) {
		getSliderDeleg().setMax(max);
		return this;
	}

	@Override
	public float getSteps() { return getSliderDeleg().getSteps(); }

	@Override
	public Slider setSteps(float steps) {
		getSliderDeleg().setSteps(steps);
		return this;
	}

	@Override
	public float getFloatValue() { return getSliderDeleg().getFloatValue(); }

	@Override
	public Slider setValue(float value) {
		getSliderDeleg().setValue(value);
		return this;
	}

	@Override
	public Boolean isVertical() { return getSliderDeleg().isVertical(); }

	@Override
	public Slider setVertical(Boolean vert) {
		getSliderDeleg().setVertical(vert);
		return this;
	}

	/**
	 * The cast fails with ClassCastException if the delegate does not implement SliderMask.
	 */
	private SliderMask getSliderDeleg() { return (SliderMask) getDeleg(); }
}
