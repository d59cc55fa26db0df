/*
 * A movement request on the horizontal XZ plane, kept both as a direction vector and as angles
 * whose x component is a yaw in radians. It can be built from an explicit vector or from a
 * direction relative to the current camera. add queues it only when it changes what a moving
 * entity is doing.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.io.Serializable;

public class ActionMove extends ActionPhysics implements Serializable {

	public static enum MOVE_DIRECTION {
		FORWARD, BACKWARD, LEFT, RIGHT
	}

	private static final long serialVersionUID = 7773476659991925132L;

	private Vector3 direction;
	private Vector2 angles;

	/**
	 * The angle of (x, -z) plus 90 is treated as degrees and converted to radians, and pitch is
	 * set to 0.
	 */
	public ActionMove(Vector3 direction) {
		super();
		this.direction = direction;
		this.angles = new Vector2(
				new Vector2(direction.getX(), -direction.getZ()).angle() + 90 , 0);
		angles.setX((float)Math.toRadians(angles.getX()));
	}

	/**
	 * Starts from the camera's yaw and turns it by pi for BACKWARD, +pi/2 for LEFT or -pi/2 for
	 * RIGHT. The direction is then (sin yaw, 0, cos yaw). For example, yaw 0 with RIGHT gives yaw
	 * -pi/2 and direction (-1, 0, 0).
	 */
	public ActionMove(MOVE_DIRECTION direction) {
		super();
		angles = App.drawer().getCamera().getAngles().copy();
		switch (direction) {
		case BACKWARD:
			angles.setX((float) (angles.getX() - Math.PI));
			break;
		case LEFT:
			angles.setX((float) (angles.getX() + Math.PI / 2.f));
			break;
		case RIGHT:
			angles.setX((float) (angles.getX() - Math.PI / 2.f));
			break;
		default:
			break;
		}
		this.direction = new Vector3(Math.sin(angles.getX()), 0,
				Math.cos(angles.getX()));
	}

	/**
	 * Entities that are not DynamicEntity are ignored. A dynamic entity gets the action only when
	 * it stands still or when its XZ heading differs from the action's heading by more than 1, in
	 * the units angle() returns. This drops repeats of a move the entity is already making.
	 */
	public void add(Entity entity) {
		if (entity instanceof DynamicEntity) {
			DynamicEntity dynEnt = (DynamicEntity) entity;				
			Float entAng = new Vector2(
					dynEnt.getPhysicStatus().getVelocity().x, dynEnt
							.getPhysicStatus().getVelocity().z).angle();
			Float actAng = new Vector2(getDirection().x, getDirection().z)
					.angle();
			if (Math.abs(entAng - actAng) > 1.f || dynEnt.getPhysicStatus().getVelocity().length() == 0) { // TODO: better [0..1]
				super.add(entity);
			}
		}
	}

	/**
	 * Angles and data are shared with the original, and the angles computed by the constructor are
	 * replaced.
	 */
	@Override
	public ActionMove copy() {
		ActionMove res = new ActionMove(direction);
		res.angles = angles;
		res.data = this.data;
		res.id = this.id;
		return res;
	}

	public Vector3 getDirection() {
		return direction;
	}

	public Vector2 getAngles() {
		return angles;
	}

	public String toString() {
		String res = super.toString();
		if (getDirection() != null) {
			res += "\nDir= " + getDirection();
		}
		if (getAngles() != null) {
			res += "\nAngles= " + getAngles();
		}
		return res;
	}

}
