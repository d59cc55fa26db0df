package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import es.zenrerio.grape.engine.resource.ResSound;
import es.zenrerio.grape.engine.resource.mask.MusicMask;

/** GRAPE</p>
 * Delegate of ResSound for GDX
 * <p>
 * This class implements MusicMask for GRAPE.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class SoundGDX implements MusicMask
{
	/**
	 * GDX Sound.
	 */
	Sound sound;

	/** Flag that indicates if there is a loop after plays the sound. */
	Boolean loop = false;

	/** Volume of channel in float. */
	float volume = 1;

	/** Id of the current sound */
	long soundId = -1;

	/**
	 * Creates the sound. Gets the sound source and flags loop.
	 * 
	 * @param sound
	 *            the resource of the sound.
	 */
	public SoundGDX(ResSound sound)
	{
		String src = sound.getData().getString("src");
		// soundId is still -1 here, so setLoop only stores the flag until play.
		setLoop(sound.getData().getBool("loop"));
		this.sound = Gdx.audio.newSound(Gdx.files.internal(src));
	}

	/**
	 * Plays the sound. If it is active, first stop it and then play. When
	 * playing, it assigns the current volume.
	 */
	@Override
	public void play()
	{
		// Restarting stops every running instance of this Sound before a new one starts.
		if (isActive()) {
			stop();
		}

		// GDX returns -1 when the sound cannot be played. isActive then stays false, and the later
		// setters only store values.
		soundId = sound.play();

		// Only true needs applying, because a new instance does not loop.
		if (loop) {
			sound.setLooping(soundId, loop);
		}

		// Applies the stored volume to the new instance.
		setVolume(volume);
	}

	/**
	 * Pause the sound. It stops the music but it not stay paused. This
	 * implementations is equals to stop().
	 */
	@Override
	public void pause()
	{
		sound.stop();
		soundId = -1;
	}

	/**
	 * Stops the sound.
	 */
	@Override
	public void stop()
	{
		sound.stop();
		soundId = -1;
	}

	/**
	 * Set volume to sound. If the sound is active the volume is also applied.
	 * 
	 * @param volume
	 *            volume of the sound.
	 */
	@Override
	public void setVolume(float volume)
	{
		// Negative values are clamped to 0, and there is no upper clamp.
		if (volume < 0) {
			volume = 0;
		}

		this.volume = volume;

		if (isActive()) {
			this.sound.setVolume(getSoundId(), volume);
		}
	}

	/**
	 * Sets the loop of the sound. It is allowed to change the value while the
	 * sound is playing. When active we set looping and then this value is
	 * allowed to change the execution.
	 * 
	 * @param loop
	 *            TRUE if loop must be enable, FALSE if must be disable.
	 */
	@Override
	public void setLoop(Boolean loop)
	{
		this.loop = loop;

		if (isActive()) {
			this.sound.setLooping(getSoundId(), loop);
		}
	}

	/**
	 * Disposes all sound data.
	 */
	@Override
	public void dispose()
	{
		sound.dispose();
	}

	/**
	 * Returns if current music is activated.
	 * 
	 * @return <code>true</code> if current music is activated,
	 *         <code>false</code> otherwise.
	 */
	public Boolean isActive()
	{
		// -1 marks "no instance". The id is kept until stop or pause, even after a non-looping
		// sound ends on its own.
		if (this.soundId != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gets the id of the current sound.
	 * 
	 * @return the id of the current sound
	 */
	public long getSoundId()
	{
		return soundId;
	}
}
