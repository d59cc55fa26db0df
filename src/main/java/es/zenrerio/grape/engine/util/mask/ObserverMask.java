/*
 * Declares the callback that an observer gets from an observable target, with or without a
 * Settings payload.
 */
package es.zenrerio.grape.engine.util.mask;

import es.zenrerio.grape.engine.core.Settings;

public interface ObserverMask {
	public void	update(ObservableTargetMask type, Settings settings);
	public void update(ObservableTargetMask type);
}
