package es.zenrerio.grape.engine.ui.mask;

import es.zenrerio.grape.engine.ui.ScrollPane;
import es.zenrerio.grape.engine.ui.Widget;

/**
 * Mascara de ScrollPane.
 *
 */
public interface ScrollPaneMask {

	/**
	 * Establece el widget dentro del panel.
	 * @param widget Widget a establecer.
	 * @return El propio ScrollPane.
	 */
	public ScrollPane setWidget(Widget widget);
	
}
