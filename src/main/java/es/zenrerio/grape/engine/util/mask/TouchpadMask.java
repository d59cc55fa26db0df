package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.util.Vector2;

/**
 * Offset de la perilla del touchpad. Los valores son obtenidos desde
 * el centro del pad.
 */
public interface TouchpadMask {
	/**
	 * Knob offset measured from the centre of the pad.
	 */
	public Vector2 getKnobPos();
	/**
	 * The same knob offset, in the form given by this method's name.
	 */
	public Vector2 getKnobPercPos();
}
