/*
 * A countdown that, when it finishes, calls add with its target game entity on a copy of the
 * EXHAUST entity.
 */
package es.zenrerio.merlot.util;

import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.merlot.entities.GameEntity;

public class ExhaustCountdown extends Countdown {
	private static final long serialVersionUID = -6420111231629120487L;
	private GameEntity target;
	
	public ExhaustCountdown(float seconds, GameEntity target){
		super(seconds);
		this.target = target;
	}
	
	public void onCountdownFinished() {
		// The target is fixed at construction.
		GameEntity.EXHAUST.copyEnt().add(target);
	}

}
