/*
 * Stores a position and a rotation in the Settings payload under the keys "position" and
 * "rotation", and reads them back from there.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public class ActionSync extends ActionEntity {
	
	public ActionSync(Entity entity) {
		super();
		// A null entity leaves the payload empty instead of failing.
		if (entity != null) {
			getData().put("position", entity.getWorldPos());
			getData().put("rotation", entity.getRotation());
		}
	}

	public ActionSync(Vector3 position, Vector2 rotation) {
		super();
		getData().put("position", position);
		getData().put("rotation", rotation);
	}
	
	public Vector3 getPosition() {
		return getData().getVector3("position");
	}
	
	public Vector2 getRotation() {
		return getData().getVector2("rotation");
	}
	
}
