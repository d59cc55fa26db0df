package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import es.zenrerio.grape.engine.resource.mask.MusicMask;

/** GRAPE</p>
 * Delegate of ResMusic for GDX
 * <p>
 * This class implements MusicMask for GRAPE over a GDX Music.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class MusicGDX implements MusicMask
{
	/**
	 * GDX Music.
	 */
	Music music;

	/**
	 * Creates the music from its source file.
	 * 
	 * @param src
	 *            internal path of the music file.
	 */
	public MusicGDX(String src)
	{
		music = Gdx.audio.newMusic(Gdx.files.internal(src));
	}

	@Override
	public void play()
	{
		music.play();
	}

	@Override
	public void pause()
	{
		music.pause();
	}

	@Override
	public void stop()
	{
		music.stop();
	}

	@Override
	public void setVolume(float volume)
	{
		music.setVolume(volume);
	}

	@Override
	public void setLoop(Boolean loop)
	{
		music.setLooping(loop);
	}

	@Override
	public void dispose()
	{
		music.dispose();
	}
}
