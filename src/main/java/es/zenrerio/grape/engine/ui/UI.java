package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.UIMask;
import es.zenrerio.grape.engine.util.Vector2;

import java.util.ArrayList;

/**
 * Clase que representa la interfaz de usuario de un stage: los widgets raíz
 * que Core pinta y a los que llegan los eventos de entrada.
 *
 */
public class UI implements UIMask {

	/** Delegado gráfico. */
	UIMask delegate;

	/** Widgets raíz (referencias fuertes: los delegados solo guardan referencias débiles). */
	ArrayList<Widget> widgets = new ArrayList<Widget>();

	/**
	 * Crea una interfaz vacía.
	 */
	public UI() {
		App.ui().create(this);
	}

	public void setDelegate(UIMask delegate) { this.delegate = delegate; }

	public UIMask getDelegate() { return delegate; }

	/**
	 * Añade un widget raíz. Añadir un widget ya añadido no hace nada.
	 * @param w Widget a añadir.
	 */
	@Override
	public void add(Widget w) {
		if (!widgets.contains(w)) {
			widgets.add(w);
			delegate.add(w);
		}
	}

	@Override
	public void dispose() {
		widgets.clear();
		delegate.dispose();
	}

	/**
	 * Establece el tamaño de la vista y redimensiona las tablas de pantalla completa.
	 * @param v Nuevo tamaño.
	 */
	@Override
	public void setViewport(Vector2 v) {
		delegate.setViewport(v);
		for (Widget w : widgets)
			if (w instanceof Table && ((Table) w).fullScreen) w.setSize(v);
	}
}
