/*
 * Front for path finding built on one shared AStar instance. Both overloads return null when
 * either argument is null. The world-position overload first converts the position to map
 * coordinates through the entity's surface.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public class AIEngine {

	AStar astar = new AStar();

	public AIEngine() {
		
	}
	
	public Path getPath(DynamicEntity ent, Vector3 worldPos) {
		Path res = null;
		if (ent != null && worldPos != null) {
			res = astar.getPath(ent, ent.getSurface().getMapPos(worldPos));
		}
		return res;
	}

	public Path getPath(DynamicEntity ent, Vector2 mapPos) {
		Path res = null;
		if (ent != null && mapPos != null) {
			res = astar.getPath(ent, mapPos);
		}
		return res;
	}
	
}
