package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResLight;

/**
 * {@link Node} holding a light; the Drawer keeps it in its list of lights while it is drawn.
 */
public class NodeLight extends Node {
	private static final long serialVersionUID = -5371496244305779117L;

	/** The light of this node. */
	protected ResLight light;

	public NodeLight(ResLight light) {
		super();
		this.light = light;
		init();
	}

	@Override
	protected void onAdded() {
		super.onAdded();
		App.drawer().addLight(this);
	}

	@Override
	protected void onRemoved() {
		super.onRemoved();
		App.drawer().remLight(this);
	}

	public ResLight getLight() {
		return light;
	}
}
