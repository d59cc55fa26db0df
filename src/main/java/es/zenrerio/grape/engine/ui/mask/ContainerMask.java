package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.Widget;

/**
 * Mascara de container de widgets.
 *
 */
public interface ContainerMask {
	
	/**
	 * WidgetContainer.add calls this after storing the child in its own list.
	 */
	public void add(Widget widget);
	
	public void dispose();
}
