package es.zenrerio.grape.engine.core;

/**
 * Platform the application runs on (desktop window, applet...).
 */
public interface Target {

	/** Opens the platform application, which then drives the {@link Core}. */
	public void create();

	/** Closes the platform application. */
	public void dispose();
}
