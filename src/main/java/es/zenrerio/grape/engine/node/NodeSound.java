package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResSound;

/**
 * A {@link Node} that represents a Sound in the game world. Ideally it should
 * be attached to another {@link Node} so that it has a position in the game
 * world.
 *
 * See {@link ResSound}.
 */
public class NodeSound extends Node {
	private static final long serialVersionUID = -2263870400331695586L;
	/**
	 * The main {@link ResSound} of this {@link NodeSound}
	 */
	ResSound resSound = null;

	/**
	 * Creates the {@link NodeSound} specifying the {@link ResSound} to play.
	 * 
	 * @param resSound
	 *        The identifier in the {@link ResourceManager} of
	 *        the {@link ResSound} if this Node.
	 */
	public NodeSound(String resSound) {
		super();
		setResSound(resSound);
	}

	/**
	 * Creates the {@link NodeSound} specifying the {@link ResSound} to play.
	 * 
	 * @param resSound
	 *        The {@link ResSound} to play.
	 */
	public NodeSound(ResSound resSound) {
		super();
		setResSound(resSound);
	}

	public ResSound getResSound() {
		return resSound;
	}

	/**
	 * Set the {@link ResSound} of this node.
	 * 
	 * @param resSound
	 *        The identifier in the {@link ResourceManager} of the
	 *        {@link ResSound} if this Node.
	 */
	public void setResSound(String resSound) {
		// A null identifier is ignored and keeps the current sound. A resource of another type
		// fails the cast.
		if (resSound != null) {
			setResSound((ResSound) App.rm().getResource(resSound));
		}
	}

	/**
	 * Set the {@link ResSound} of this node.
	 * 
	 * @param resSound
	 *        The {@link ResSound} to play.
	 */
	public void setResSound(ResSound resSound) {
		this.resSound = resSound;
	}

	@Override
	public void draw() {}

	/* (non-Javadoc)
	 * @see es.zenrerio.grape.engine.node.Node#onAdded()
	 */
	@Override
	protected void onAdded() {
		super.onAdded();
	}

	/* (non-Javadoc)
	 * @see es.zenrerio.grape.engine.node.Node#onRemoved()
	 */
	@Override
	protected void onRemoved() {
		super.onRemoved();
		// NodeTree calls onRemoved on every node of its old list when it rebuilds that list. A
		// rebuild therefore stops this sound, and onAdded does not restart it.
		stop();
	}

	/**
	 * Plays this NodeSound's music/sound.
	 * 
	 * @return this
	 */
	public NodeSound play() {
		// A node without a sound turns play, stop and distance updates into no-ops.
		if (getResSound() != null) {
			getResSound().play();
		}
		return this;
	}

	/**
	 * Stops this NodeSound's music/sound.
	 * 
	 * @return this
	 */
	public NodeSound stop() {
		if (getResSound() != null) {
			getResSound().stop();
		}
		return this;
	}

	@Override
	public void onDistanceChanged() {
		super.onDistanceChanged();
		if (getResSound() != null) {
			// Keeps the sound's distance in step with the distance Node has just computed.
			getResSound().setDistance(getDistance());
		}
	}
}
