/*
 * Music resource that forwards play, pause, stop, volume, looping and disposal to a MusicMask
 * delegate, while load() hands this object to the deployment's resource factory.
 */
package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.MusicMask;

/**
 * Recurso de tipo música.
 */
public class ResMusic extends Resource implements MusicMask {
	/**
	 * Null until setDelegate is called, so every forwarding method needs a delegate set first.
	 */
	MusicMask delegate;

	public ResMusic(String id, Settings data){
		super(id, data);
	}

	@Override
	public void play(){ delegate.play(); }

	@Override
	public void pause(){ delegate.pause(); }

	@Override
	public void stop(){ delegate.stop(); }

	@Override
	public void load() {
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}

	public void setDelegate(MusicMask delegate) {
		this.delegate = delegate;
	}

	@Override
	public void setVolume(float volume) {
		delegate.setVolume(volume);
	}

	@Override
	public void setLoop(Boolean loop) {
		delegate.setLoop(loop);
	}
}
