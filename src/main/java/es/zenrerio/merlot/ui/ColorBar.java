/*
 * An image bar whose width is set by a percentage between a minimum and a maximum length, keeping
 * its height.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.ui.Image;
import es.zenrerio.grape.engine.util.Color;

public class ColorBar extends Image {
	private float maxLength;
	private float minLength;
	
	public ColorBar(String texture){
		this(texture, new Color(1f, 1f, 1f, 1f));
	}
	
	public ColorBar(String texture, Color color){
		super(texture);
		setColor(color);
		// The maximum defaults to the texture's starting width, and the minimum starts at 0.
		maxLength = getSize().x;
	}
	
	public void setMaxLength(float maxLength){
		this.maxLength = maxLength;
	}
	
	public float getMaxLength(){
		return this.maxLength;
	}
	
	public void setMinLength(float minLength){
		this.minLength = minLength;
	}
	
	public float getMinLength(){
		return this.minLength;
	}
	
	public void setPercentage(float percentage){
		float increment = maxLength - minLength;
		// Width is min + (max - min) * percentage, so max 200, min 20 and 0.5 give 110.
		setSize(increment * percentage + minLength, getSize().y);
	}
}
