/*
 * Scene node that draws a mesh through the Drawer and measures itself by the mesh's bounding box,
 * using the node's own box when there is none.
 */
package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResMesh;
import es.zenrerio.grape.engine.util.BoundingBox;

/**
 * 3D {@link Node} that draws a {@link ResMesh}.
 */
public class NodeMesh extends Node {
	private static final long serialVersionUID = 2951617400562870431L;

	/** The mesh of this node. */
	protected ResMesh mesh;

	public NodeMesh(ResMesh mesh) {
		super();
		this.mesh = mesh;
		init();
	}

	@Override
	public void draw() {
		App.drawer().draw(this);
	}

	@Override
	public BoundingBox getOriginalBoundingBox() {
		// A null mesh or a mesh without a box leaves the node's untransformed box.
		BoundingBox res = originalBox;
		if (getMesh() != null && getMesh().getBoundingBox() != null) {
			res = getMesh().getBoundingBox();
		}
		return res;
	}

	public ResMesh getMesh() {
		return mesh;
	}
}
