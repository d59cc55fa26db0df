package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.ui.mask.WidgetMask;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.ProxyMain;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Clase que representa un componente de la interfaz de usuario. 
 * Todos los componentes gráficos de la GUI deben extender esta
 * clase. 
 *
 */
public abstract class Widget extends ProxyMain<WidgetMask> implements WidgetMask {

	/** Determina si el widget es visible o no. */
	Boolean hidden = false;
	/**
	 * Stays null until setToolTip is called.
	 */
	ToolTip toolTip = null;
	
	private Effect effectShow = null;
	private Effect effectHide = null;
	
	/**
	 * Establece el tooltip del widget.
	 * @param text Texto del tooltip.
	 * @return El propio widget.
	 */
	public Widget setToolTip(String text) { return setToolTip(new ToolTip(this, text)); }
	
	/**
	 * Establece el tooltip del widget.
	 * @param toolTip Tooltip a establecer.
	 * @return El propio widget.
	 */
	public Widget setToolTip(ToolTip toolTip) {
		// Rebinds the tooltip to this widget, so a tooltip built for another widget ends up
		// attached here instead.
		this.toolTip = toolTip;
		this.toolTip.setAssocWidget(this);
		return this;
	}
	
	/**
	 * Actualiza los datos del widget. Solo debe ser llamado por las clases
	 * que implementen el mecanismo gráfico.
	 */
	public void update() {}
	
	/**
	 * Centra el widget en pantalla.
	 */
	public void center() {
		centerX();
		centerY();
	}
	
	/**
	 * Centra el widget en el eje X.
	 */
	public void centerX() {
		// Half of the free horizontal space, e.g. window 800 and widget 200 gives x = 300. It goes
		// negative when the widget is wider than the window.
		Float posX = (App.deploy().window().getSize().getX() - getSize().getX()) * 0.5f;
		setPos(posX, getPos().getY());
	}
	
	/**
	 * Centra el widget en el eje Y.
	 */
	public void centerY() {
		Float posY = (App.deploy().window().getSize().getY() - getSize().getY()) * 0.5f;
		setPos(getPos().getX(), posY);
	}

	/**
	 * Muestra el widget con un efecto de opacidad.
	 */
	public void show() {
		// Cleared at once so the widget counts as visible for the whole fade-in.
		hidden = false;
		// Both fades are stopped first, so only one effect ever drives the opacity.
		if (effectHide != null) {
			effectHide.stop();
			effectHide = null;
		}
		
		if (effectShow != null) {
			effectShow.stop();
			effectShow = null;
		}
		
		// A partly transparent widget fades from its current opacity, e.g. 0.4 to 1.0. A fully
		// opaque one restarts from 0.0.
		App.drawer().addEffect(effectShow = new Effect.EffectFloat(getOpacity() < 1.0f ? getOpacity() : 0.0f, 1.0f) {
			@Override
			protected void act(Float value) {
				Widget.this.setOpacity(value);
			}
		});
	}
	
	/**
	 * Oculta el widget con un efecto de opacidad.
	 */
	public void hide() {
		if (effectHide != null) {
			effectHide.stop();
			effectHide = null;
		}
		
		if (effectShow != null) {
			effectShow.stop();
			effectShow = null;
		}
		
		// Fades from the current opacity down to 0. hidden becomes true when the effect finishes,
		// and also as soon as setOpacity reaches exactly 0.
		App.drawer().addEffect(effectHide = new Effect.EffectFloat(getOpacity(), 0.0f) {
			@Override
			protected void act(Float value) {
				Widget.this.setOpacity(value);
			}
			
			@Override
			protected void onFinish() {
				Widget.this.hidden = true;
			}
		});
	}
	
	/**
	 * Renderiza el widget. Sólo debe ser llamado por las clases
     * que implementen el mecanismo gráfico.
	 */
	public void render() {}
	
	@Override
	public void remove() {
		getWidget().remove();
	}
	
	/**
	 * Obtiene el nivel de opacidad del widget.
	 * @return Opacidad del widget.
	 */
	public Float getOpacity() { return getWidget().getOpacity(); }
	
	/**
	 * Establece el nivel de opacidad del widget.
	 * @param opacity Opacidad a establecer en el widget.
	 */
	public void setOpacity(Float opacity) {
		// Opacity is read back from the delegate before hidden is updated.
		getWidget().setOpacity(opacity);
		
		// Only an opacity of exactly 0 marks the widget hidden. Any other value, however small,
		// marks it visible.
		if (getOpacity() == 0.0f) setHidden(true);
		else setHidden(false);
	}
	
	/**
	 * Obtiene el color con el que se renderiza el widget.
	 * @return Color del widget.
	 */
	public Color getColor() { return getWidget().getColor(); }
	
	/**
	 * Establece el color con el que se renderiza el widget.
	 * @param color Color a establecer.
	 */
	public void setColor(Color color) { getWidget().setColor(color); }
	
	/**
	 * Obtiene la posición del widget.
	 * @return Vector con la posición del widget.
	 */
	public Vector2 getPos() { return getWidget().getPos(); }
	
	/**
	 * Establece la posición del widget.
	 * @param pos Vector con la posición del widget.
	 */
	public void setPos(Vector2 pos) {
		getWidget().setPos(pos);
		// update() runs after every position or size change so subclasses can react to it.
		update();
	}
	
	/**
	 * Establece la posición del widget.
	 * @param x Posición de la coordenada X.
	 * @param y Posición de la coordenada Y.
	 */
	public void setPos(float x, float y) { setPos(new Vector2(x, y)); }
	
	/**
	 * Obtiene el tamaño del widget.
	 * @return Vector con el tamaño del widget.
	 */
	public Vector2 getSize() { return getWidget().getSize(); }
	
	/**
	 * Establece el tamaño del widget.
	 * @param size Vector con el tamaño del widget.
	 */
	public void setSize(Vector2 size) {
		getWidget().setSize(size);
		update();
	}
	
	/**
	 * Establece el tamaño del widget.
	 * @param x Tamaño en la coordenada X.
	 * @param y Tamaño en la coordenada Y.
	 */
	public void setSize(float x, float y) { setSize(new Vector2(x, y)); }
	
	/**
	 * Obtiene el objeto gráfico que representa el widget.
	 * @return Objeto gráfico que representa el widget.
	 */
	public WidgetMask getWidget() { return getDeleg(); }
	
	/**
	 * Establece si el widget está oculto o no.
	 * @param hidden booleano con el nuevo estado del widget.
	 */
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}
	
	/**
	 * Obtiene si el widget está oculto o no.
	 * @return True si el widget está oculto.
	 */
	public Boolean isHidden() { return hidden; }
	
	/**
	 * Obtiene el tooltip que el widget tiene asociado.
	 * @return Tooltip del widget.
	 */
	public ToolTip getToolTip() { return toolTip; }
	
	/**
	 * Obtiene el valor del widget.
	 * @return Valor del widget.
	 */
	public String getValue() { return ""; }
}
