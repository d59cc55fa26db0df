/*
 * Sword indicator: a 64 by 64 logo at position 1056, 64 that uses the sword texture.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.util.Vector2;

public class SwordLogo extends IndicatorLogo{
	private static final String SWORD_TEXTURE = "texSwordButton";
	private static final Vector2 SWORD_SIZE = new Vector2(64, 64);
	private static final Vector2 SWORD_POSITION = new Vector2(1056, 64);
	
	public SwordLogo(){
		// Fully opaque when active, half transparent when inactive.
		super(SWORD_TEXTURE, 1f, .5f);
		setSize(SWORD_SIZE);
		setPos(SWORD_POSITION);
	}
}
