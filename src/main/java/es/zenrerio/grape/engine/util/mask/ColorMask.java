package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.Color;

/**
 * Colour with four float channels. The setters and the arithmetic return a Color so calls can be
 * chained.
 */
public interface ColorMask {
	public float	getRed();
	public float	getGreen();
	public float	getBlue();
	public float	getAlpha();

	public Color	set(Color src);
	public Color	mul(Color src);
	public Color	mul(float value);
	public Color	add(Color src);
	public Color	sub(Color src);

	public Color	set(float red, float green, float blue, float alpha);

	/**
	 * @return	Entero que identifica al objeto.
	 */
	@Override
	public int			hashCode ();

	/**
	 * @return	Representación en {@link String} del {@link Color}.
	 */
	@Override
	public String		toString ();
}
