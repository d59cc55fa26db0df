/*
 * Physics state for a moving entity. apply takes a move action, setting yaw from its angles and
 * velocity from its direction. Each update lets the entity's surface adjust its position, runs the
 * physics step and refreshes the position. create and dispose tell the view that movement started
 * or ended, and dispose also zeroes acceleration and velocity. updateRotation eases the yaw toward
 * the desired yaw.
 */
package es.zenrerio.grape.engine.entity.states;

import es.zenrerio.grape.engine.actions.ActionMove;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public class PhyMoving extends PhysicState {

	Boolean applied = false;
	Vector3 acceleration = new Vector3();
	
	public PhyMoving(DynamicEntity entity) {
		super(entity);
	}
	
	@Override
	public DynamicEntity getDynEntity() {
		return (DynamicEntity) getEntity();
	}
	
	public void apply(ActionMove action) {
		// We set the rotation correct with the view and the desired rotation
		getDynEntity().setRotation(new Vector2(0, (float) Math.toDegrees(action.getAngles().getX()) % 360));		
		getPhysicStatus().setVelocity(action.getDirection());
		applied = true;
	}
	
	@Override
	public void create() {
		super.create();
		if (getEntity().getView() != null)
			getEntity().getView().onMovingStart();
	}
	
	@Override
    public void update() {
		if (getDynEntity().getSurface() != null)
			getDynEntity().getSurface().updatePosition(getDynEntity());
		App.physics.updatePhysics(getDynEntity());
    	getEntity().updatePosition(false);
    }
	
	/**
	 * Updates the rotation so it's not instant
	 */
    public void updateRotation () {
    	// parse the rotation
		while (getEntity().getRotation().y < 0)
			getEntity().getRotation().y += 360;
		// Both yaws are lifted into the positive range in place before comparing, so -90 becomes
		// 270.
		while (getPhysicStatus().getDesiredRotation().y < 0)
			getPhysicStatus().getDesiredRotation().y += 360;
    	if (getEntity().getRotation().y != getPhysicStatus().getDesiredRotation().y) {
    		Float entityYaw = getEntity().getRotation().y;
    		Float desiredYaw = getPhysicStatus().getDesiredRotation().y;
    		entityYaw = entityYaw % 360;
    		desiredYaw = desiredYaw % 360;
    		// A gap under 5 degrees snaps to the desired yaw; otherwise the yaw turns 5 degrees
    		// the shorter way round.
    		if (Math.abs(entityYaw - desiredYaw) < 5f) {
    			getEntity().getRotation().setY(getPhysicStatus().getDesiredRotation().getY());
    		} else {
				if (desiredYaw > entityYaw) {
					// For example, with entity 10 and desired 350, crossing zero costs 360-350+10
					// = 20 against 340 the other way, so the yaw drops by 5.
					if (Math.abs(Math.abs(360f - desiredYaw + entityYaw)) < Math.abs(desiredYaw - entityYaw)) {
						getEntity().getRotation().y -= 5f;
					} else {
						getEntity().getRotation().y += 5f;
					}
				} else if (entityYaw > desiredYaw) {
					if (Math.abs(360f + desiredYaw - entityYaw) < Math.abs(desiredYaw - entityYaw)) {
						getEntity().getRotation().y += 5f;
					} else {
						getEntity().getRotation().y -= 5f;
					}
				}
			}
    	}
    }
	
	@Override
	public void dispose() {
		super.dispose();
		acceleration.set(0, 0, 0);
		getPhysicStatus().setAcceleration(new Vector3(0, 0, 0));
		getPhysicStatus().setVelocity(new Vector3(0, 0, 0));
		if (getEntity().getView() != null)
			getEntity().getView().onMovingEnd();
	}
}
