package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.grape.engine.ui.mask.ImageButtonMask;

/**
 * Clase que representa un botón con imágenes (animaciones) para sus estados.
 *
 */
public class ImageButton extends Widget implements ImageButtonMask {

	/** Animaciones de los estados normal, pulsado y marcado (pueden ser null). */
	ResAnimation2D animUp, animDown, animCheck;

	/**
	 * Crea un botón con imágenes.
	 * @param animUp Animación del estado normal.
	 * @param animDown Animación del estado pulsado.
	 * @param animCheck Animación del estado marcado.
	 * @param action Acción que se lanza al pulsarlo (puede ser null).
	 */
	public ImageButton(ResAnimation2D animUp, ResAnimation2D animDown, ResAnimation2D animCheck, Action action) {
		this.animUp = animUp;
		this.animDown = animDown;
		this.animCheck = animCheck;
		App.ui().create(this, action);
		updateTextures();
	}

	public ResAnimation2D getAnimUp() { return animUp; }

	public ResAnimation2D getAnimDown() { return animDown; }

	public ResAnimation2D getAnimCheck() { return animCheck; }

	@Override
	public void updateTextures() { ((ImageButtonMask) getDeleg()).updateTextures(); }
}
