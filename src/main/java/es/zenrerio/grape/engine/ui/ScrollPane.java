package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.ScrollPaneMask;

/**
 * Clase que representa un panel con desplazamiento que contiene un widget.
 *
 */
public class ScrollPane extends Widget implements ScrollPaneMask {

	/** Widget contenido (referencia fuerte: el delegado solo guarda su actor). */
	Widget widget = null;

	/**
	 * Crea un panel vacío.
	 */
	public ScrollPane() {
		App.ui().create(this);
	}

	@Override
	public ScrollPane setWidget(Widget widget) {
		this.widget = widget;
		((ScrollPaneMask) getDeleg()).setWidget(widget);
		return this;
	}
}
