/*
 * Shield indicator: a 64 by 64 logo at position 1152, 64 that uses the shield texture.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.util.Vector2;

public class ShieldLogo extends IndicatorLogo{
	private static final String SHIELD_TEXTURE = "texShieldButton";
	private static final Vector2 SHIELD_SIZE = new Vector2(64, 64);
	private static final Vector2 SHIELD_POSITION = new Vector2(1152, 64);
	
	public ShieldLogo(){
		// Fully opaque when active, half transparent when inactive.
		super(SHIELD_TEXTURE, 1f, .5f);
		setSize(SHIELD_SIZE);
		setPos(SHIELD_POSITION);
	}
}
