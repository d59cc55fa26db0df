package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.ui.mask.ContainerMask;

import java.util.ArrayList;

/**
 * Clase que representa un container de widgets.
 *
 */
public abstract class WidgetContainer extends Widget implements ContainerMask {

	/** Lista de widgets que contiene el container. */
	protected ArrayList<Widget> widgets = new ArrayList<Widget>();
	
	/**
	 * Añade un widget al container.
	 * @param widget Widget a añadir
	 */
	@Override
	public void add(Widget widget) {
		// The child is always kept in the local list. It is forwarded only when a container
		// delegate is attached; children added earlier are not forwarded by this method later.
		widgets.add(widget);
		if (getContDeleg() != null) getContDeleg().add(widget);
	}
	
	/**
	 * Obtiene un widget en la posicion pos.
	 * @param pos Posicion en el vector de widgets del cual se quiere obtener
	 * el elemento.
	 * @return Widget en la posicion pos.
	 */
	public Widget getWidget(Integer pos) {
		Widget res = null;
		
		// An index outside 0..size-1 returns null instead of throwing.
		if (pos >= 0 && pos < getNumWidgets())
			res = widgets.get(pos);
		
		return res;
	}
	
	/**
	 * Obtiene el numero de widgets que contiene el container.
	 * @return Numero de widgets del container.
	 */
	public Integer getNumWidgets() { return widgets.size(); }
	
	@Override
	public void render() {
		super.render();
		for (Widget w : this.widgets) w.render();
	}
	
	/**
	 * The delegate must implement ContainerMask or the cast fails. Without a delegate it returns
	 * null.
	 */
	public ContainerMask getContDeleg() { return (ContainerMask) getDeleg(); }
	
	@Override
	public void show() {
		// Each child starts its own fade before the container starts its fade.
		for (Widget w : this.widgets) w.show();
		super.show();
	}
	
	@Override
	public void hide() {
		for (Widget w : this.widgets) w.hide();
		super.hide();
	}
}
