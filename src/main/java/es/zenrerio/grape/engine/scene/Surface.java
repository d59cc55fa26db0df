package es.zenrerio.grape.engine.scene;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Ground the dynamic entities walk on. A map position (x, y) is the world position (x, z).
 */
public abstract class Surface {

	/** Map position of a world position. */
	public abstract Vector2 getMapPos(Vector3 worldPos);

	/** World position (on the surface) of a map position. */
	public abstract Vector3 getWorldPos(Vector2 mapPos);

	/** Map position of the scene node nearest to the given map position. */
	public abstract Vector2 getNearestMapPos(Vector2 mapPos);

	/** Readable coordinates of the scene node at a map position. */
	public abstract String getCoords(Vector2 mapPos);

	public abstract Vector2 getRandomMapPos();

	/** Keeps the entity on the scene node under it, firing the node's trigger when it enters. */
	public abstract void updatePosition(DynamicEntity entity);

	/** The node that draws the surface. */
	public abstract Node getNode();
}
