package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResTexture;

/**
 * A 2D node to show a simple static texture.
 */
public class NodeTexture extends Node {
	private static final long serialVersionUID = -7999757941667137544L;
	/**
	 * The instance of the {@link ResTexture} of this node.
	 */
	private ResTexture res;
    /**
	 * Creates the NodeTexture specifying the ResTexture id to show in this
	 * Node.
	 * 
	 * @param texId The identifier of the {@link ResTexture} if this Node.
	 */
	public NodeTexture(String texId) {
		super();
		
		if (texId != null) {
			// texId must name an existing ResTexture. Another type fails the cast, and a missing
			// one leaves getTexture() null before getBoundingBox is called.
			res = (ResTexture) App.rm().getResource(texId);
			originalBox = getTexture().getBoundingBox();
		}
		
		init();
	}

	/**
	 * Creates the NodeTexture specifying the ResTexture to show in this Node.
	 * 
	 * @param tex
	 *        The {@link ResTexture} instance of this Node.
	 */
	public NodeTexture(ResTexture tex) {
		super();
		
		// A null texture leaves res null and keeps the default originalBox.
		if (tex != null) {
			res = tex;
			originalBox = getTexture().getBoundingBox();
		}
	}

	@Override
	public void draw() {
		App.drawer().draw(this);
	}
	
	/** 
	 * Returns the {@link ResTexture} instance of this Node.
	 * 
	 * @see #res
	 */
	public ResTexture getTexture() {
		return res;
	}
}
