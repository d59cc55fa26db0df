package es.zenrerio.grape.engine.ui;

/**
 * Clase que representa la etiqueta de ayuda de un widget. El widget que
 * tiene el puntero encima hace de su tooltip el candidato global.
 *
 */
public class ToolTip extends Label {

	/** Tooltip candidato (el del widget bajo el puntero), o null. */
	static ToolTip candToolTip = null;

	/** Widget al que pertenece el tooltip. */
	Widget assocWidget;

	/**
	 * Crea un tooltip.
	 * @param assocWidget Widget al que pertenece.
	 * @param text Texto del tooltip.
	 */
	public ToolTip(Widget assocWidget, String text) {
		super(text);
		setAssocWidget(assocWidget);
	}

	/**
	 * Establece el widget al que pertenece el tooltip.
	 * @return El propio tooltip.
	 */
	public ToolTip setAssocWidget(Widget assocWidget) {
		this.assocWidget = assocWidget;
		return this;
	}

	/**
	 * Establece el tooltip candidato.
	 * @param toolTip Tooltip, o null para ninguno.
	 */
	public static void setCandToolTip(ToolTip toolTip) { candToolTip = toolTip; }

	/** @return El tooltip candidato, o null. */
	public static ToolTip getCandToolTip() { return candToolTip; }

	/** @return El widget al que pertenece el tooltip. */
	public Widget getAssocWidget() { return assocWidget; }
}
