package es.zenrerio.grape.engine.resource.mask;

/**
 * Mask to use with music resources
 *
 */
public interface MusicMask {
	/**
	 * Play the music from the begining
	 */
	public void play();
	/**
	 * Pause the music
	 */
	public void pause();
	/**
	 * Stop the music and goes back to the begining
	 */
	public void stop();
	/**
	 * Sets the music volume, min 0, max 1
	 * @param volume
	 */
	public void setVolume(float volume);
	/**
	 * Sets the music to loop until the stop or pause is delivered
	 * @param loop
	 */
	public void setLoop(Boolean loop);
	/**
	 * Unload music data
	 */
	public void dispose();
}
