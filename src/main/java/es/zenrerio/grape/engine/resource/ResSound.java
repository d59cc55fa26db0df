package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.MusicMask;

/**
 * Recurso de audio con paramentos dependientes de la distancia a la que se encuentre el emisor.
 */
public class ResSound extends Resource implements MusicMask { 
	/**
	 * Distance at which the volume computed by setDistance reaches zero.
	 */
	static final float MAX_DISTANCE = 5f;
	/**
	 * Null until setDeleg; every playback method throws NullPointerException before that.
	 */
	MusicMask deleg;

	public ResSound(String id, Settings data) {
		super(id, data);
	}

	public MusicMask getDeleg() {
		return deleg;
	}

	public void setDeleg(MusicMask deleg) {
		this.deleg = deleg;
	}
	
	@Override
	public void load() {
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void dispose() {
		getDeleg().dispose();
	}

	@Override
	public void play(){	getDeleg().play(); }

	@Override
	public void pause(){ getDeleg().pause(); }

	@Override
	public void stop(){
		getDeleg().stop();
	}

	@Override
	public void setVolume(float volume) {
		getDeleg().setVolume(volume);
	}

	@Override
	public void setLoop(Boolean loop) {
		getDeleg().setLoop(loop);
	}

	/**
	 * Controla el volumen teniendo en cuenta la distancia MAX_DISTANCE para determinar el volumen
	 * @param distance la distancia al origen del sonido
	 */
	public void setDistance(float distance) {
		float newVolume = 1.0f;
		// Linear falloff: distance 0 gives 1.0, 2 gives 0.6 and 5 gives 0. There is no clamping,
		// so 10 gives -1.0 and a negative distance gives more than 1.
		newVolume = (MAX_DISTANCE - distance)/MAX_DISTANCE;
		setVolume(newVolume);
	}
}
