package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.Slider;

/**
 * Mascara de Slider.
 *
 */
public interface SliderMask {

	/**
	 * Obtiene el valor mínimo del Slider
	 * @return Valor mínimo del Slider.
	 */
	public float getMin();
	
	/**
	 * Establece el valor mínimo del Slider
	 * @param min valor mínimo para el Slider.
	 * @return El propio Slider.
	 */
	public Slider setMin(float min);
	
	/**
	 * Obtiene el valor máximo del Slider
	 * @return Valor máximo del Slider.
	 */
	public float getMax();
	
	/**
	 * Establece el valor máximo del Slider
	 * @param max valor máximo para el Slider.
	 * @return El propio Slider.
	 */
	public Slider setMax(float max);
	
	/**
	 * Obtiene el valor "paso" que tiene el Slider.
	 * @return Paso del Slider.
	 */
	public float getSteps();
	
	/**
	 * Establece el valor "paso" del Slider.
	 * @param steps Paso para el Slider.
	 * @return El propio Slider.
	 */
	public Slider setSteps(float steps);
	
	/**
	 * Obtiene el valor dado por el usuario.
	 * @return Valor del Slider
	 */
	public float getFloatValue();
	
	/**
	 * Establece el valor del Slider.
	 * @param value Valor del Slider.
	 * @return El propio Slider.
	 */
	public Slider setValue(float value);
	
	/**
	 * Determina si el Slider es vertical o horizontal.
	 * @return True si es vertical.
	 */
	public Boolean isVertical();
	
	/**
	 * Establece si el Slider es vertical o horizontal.
	 * @param vert Orientación del slider.
	 */
	public Slider setVertical(Boolean vert);
}
