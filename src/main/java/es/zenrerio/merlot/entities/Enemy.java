/*
 * Defines the devil enemy as a GameEntity with 30 HP, 1 AP and 5 DP, a 1.5 second attack cooldown
 * and speed 2.5. It is marked as an NPC and made collisionable.
 */
package es.zenrerio.merlot.entities;

import es.zenrerio.grape.engine.entity.Entity;

public class Enemy extends GameEntity {
	
	private static final long serialVersionUID = -388349224924319835L;

	private static final int INITIAL_HP = 30;
	private static final int INITIAL_AP = 1;
	private static final int INITIAL_DP = 5;
	private static final float ENEMY_ATTACK_COOLDOWN = 1.5f;
	private static final float ENEMY_VELOCITY = 2.5f;

	public Enemy() {
		// The empty charging and defending names fall back to GameEntity's default animation.
		super(INITIAL_HP, INITIAL_AP, INITIAL_DP, "devil-standing",
				"devil-walking", "", "devil-slashing",
				"", "devil-restinginpeace");
		
		setAttackCooldown(ENEMY_ATTACK_COOLDOWN);
		setNpc(true);

		getPhysicStatus().setVelocity(getPhysicStatus().getVelocity().copy().normalize().mul(ENEMY_VELOCITY));
		
		setContactType(Entity.CONTACT_TYPE.COLLISIONABLE);

	}
}
