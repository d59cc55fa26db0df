/*
 * Defines the player as a GameEntity with 50 HP, 8 AP and 1 DP, a 0.25 second attack animation and
 * speed 2.5. It is made crossable rather than collisionable like the enemies.
 */
package es.zenrerio.merlot.entities;

import es.zenrerio.grape.engine.entity.Entity;

public class Player extends GameEntity {

	private static final long serialVersionUID = -7004880918357502379L;

	private static final int INITIAL_HP = 50;
	private static final int INITIAL_AP = 8;
	private static final int INITIAL_DP = 1;
	public static final float VELOCITY = 2.5f;

	public Player() {
		super(INITIAL_HP, INITIAL_AP, INITIAL_DP, "player-standing",
				"player-walking", "player-charging", "player-slashing",
				"player-defending", "player-restinginpeace");

		setAttackAnimationTime(0.25f);

		getPhysicStatus().setVelocity(getPhysicStatus().getVelocity().copy().normalize().mul(VELOCITY));
		
		setContactType(Entity.CONTACT_TYPE.CROSSABLE);
	}
}
