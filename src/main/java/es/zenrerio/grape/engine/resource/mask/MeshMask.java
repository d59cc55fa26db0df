package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Mask to display 3D models in the scene
 *
 */
public interface MeshMask {
	/**
	 * Render mesh
	 */
	public void render();
	/**
	 * Returns mesh center
	 */
	public Vector3 getCenter();
	/**
	 * Returns mesh bounding box
	 */
	public BoundingBox getBoundingBox();
	/**
	 * Dispose all resources loaded of this mesh
	 */
	public void dispose();
}
