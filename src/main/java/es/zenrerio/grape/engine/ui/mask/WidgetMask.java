/*
 * Contract shared by a widget and its drawing delegate, covering position, size, opacity, color
 * and removal; Widget forwards each of these calls through getWidget().
 */
package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Mascara para los Widgets.
 *
 */
public interface WidgetMask {

	public Vector2 getPos();
	
	public void setPos(Vector2 pos);
	
	public Vector2 getSize();
	
	public void setSize(Vector2 size);
	
	public void remove();
	
	public Float getOpacity();
	
	public void setOpacity(Float opacity);
	
	public Color getColor();
	
	public void setColor(Color color);
}
