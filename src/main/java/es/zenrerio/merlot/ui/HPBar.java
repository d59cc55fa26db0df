/*
 * Builds a fixed dark-red bar, sized 320 by 32 at position (32, 80), whose maximum length is set
 * to its 320-pixel width.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector2;

public class HPBar extends ColorBar {
	private static final String HPBAR_TEXTURE = "texHPBar";
	private static final Vector2 HPBAR_SIZE = new Vector2(320, 32);
	private static final Vector2 HPBAR_POSITION = new Vector2(32, 80);
	
	public HPBar(){
		super(HPBAR_TEXTURE, new Color(0.8f, 0f, 0f, 1f));
		setSize(HPBAR_SIZE);
		setMaxLength(HPBAR_SIZE.x);
		setPos(HPBAR_POSITION);
	}
}
