/*
 * Operations a UI backend supplies: adding widgets, disposing, and setting the viewport from a
 * vector.
 */
package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Mascara para elementos de GUI.
 *
 */
public interface UIMask {
	
	public void add(Widget w);
	
	public void dispose();
	
	public void setViewport(Vector2 v);
}
