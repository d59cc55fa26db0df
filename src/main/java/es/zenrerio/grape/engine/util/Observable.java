/*
 * Keeps a list of observers for a target and sends that target, with or without settings data, to
 * each observer when notified.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.util.mask.ObservableTargetMask;
import es.zenrerio.grape.engine.util.mask.ObserverMask;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Clase que implementa la parte de observabilidad del patrón
 * observer-observable.
 *
 */
public class Observable implements ObservableTargetMask, Serializable {

	protected ObservableTargetMask target;
	/**
	 * Observers are kept in insertion order.
	 */
	protected ArrayList<ObserverMask> observers = new ArrayList<ObserverMask>();
	
	public Observable(ObservableTargetMask target) {
		this.target = target;
	}
	
	/**
	 * Obtiene el objetivo Observable.
	 * @return Objetivo Observable.
	 */
	public ObservableTargetMask getTarget() { return target; }
	
	@Override
	public void addObserver(ObserverMask obs) {
		// Null is ignored, but duplicates are not: an observer added twice is notified twice, and
		// each remove drops only one copy.
		if (obs != null) observers.add(obs);
	}
	
	@Override
	public void remObserver(ObserverMask obs) {
		if (obs != null) observers.remove(obs);
	}

	public void notifyObservers() {
		// Observers receive the stored target, not this Observable.
		for (ObserverMask obs : observers) obs.update(target);
	}
	
	public void notifyObservers(Settings data) {
		for (ObserverMask obs : observers) obs.update(target, data);
	}
}
