/*
 * An image switched between two stored opacities, one for active and one for inactive.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.ui.Image;

public class IndicatorLogo extends Image {
	private float inactiveOpacity;
	private float activeOpacity;
	
	public IndicatorLogo(String resTex) {
		// Defaults are fully opaque when active and fully transparent when inactive.
		this(resTex, 1f, 0f);
	}
	
	public IndicatorLogo(String resTex, float activeOpacity, float inactiveOpacity) {
		super(resTex);
		this.activeOpacity = activeOpacity;
		this.inactiveOpacity = inactiveOpacity;
	}
	
	public void deactivate(){
		setOpacity(inactiveOpacity);
	}
	
	public void activate(){
		setOpacity(activeOpacity);
	}
	
	/**
	 * The setters only store the value, so the new opacity shows on the next activate or
	 * deactivate call.
	 */
	public void setActiveOpacity(float opacity){
		this.activeOpacity = opacity;
	}
	
	public void setInactiveOpacity(float opacity){
		this.inactiveOpacity = opacity;
	}
}
