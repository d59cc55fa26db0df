package es.zenrerio.grape.engine.core;

/**
 * A game run by the engine: registers its stages when the core is created.
 */
public interface Game {

	/** Registers the stages, paths and controllers of the game. */
	public void create(Core core);

	/**
	 * Which platform the game runs on, one query for each.
	 */
	public Boolean isAndroid();

	public Boolean isDesktop();

	public Boolean isApplet();
}
