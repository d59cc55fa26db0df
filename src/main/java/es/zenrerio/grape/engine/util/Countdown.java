package es.zenrerio.grape.engine.util;

/**
 * Clase que actúa como una cuenta atrás.
 *
 */
public class Countdown extends Timer {
	
	private float seconds;
	
	public Countdown(float seconds) {
		// The countdown registers itself as a timer when it is built.
		addTimer(this);
		this.seconds = seconds;
	}
	
	/**
	 * Actualiza la cuenta atrás.
	 */
	public void update() {
		super.update(); 
		// Fires only once remaining time is below zero, e.g. 3 s with 3.2 s elapsed gives -0.2. It
		// fires again on every later update until disposed.
		if (remainingTime() < 0)
			onCountdownFinished();
	}
	
	/**
	 * Destruye el contador.
	 */
	public void dispose() { destroy(); }
	
	/**
	 * Evento que se ejecuta cuando la cuenta finaliza.
	 */
	public void onCountdownFinished() {}
	
	/**
	 * Obtiene el tiempo restante para que la cuenta finalice.
	 * @return Segundos que quedan para que la cuenta finalice.
	 */
	public float remainingTime() { return (this.seconds - getTime()); }
}
