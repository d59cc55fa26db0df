/*
 * Defines the red ghost enemy, with more attack but less HP and defence than the devil and a
 * higher speed. When it is applied the die action, it shows a dialog line and fades its view's
 * colour over two seconds.
 */
package es.zenrerio.merlot.entities;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.view.ViewNode;

public class EnemyGhost extends GameEntity {
	
	private static final long serialVersionUID = -4586000930190664709L;

	private static final int INITIAL_HP = 15;
	private static final int INITIAL_AP = 5;
	private static final int INITIAL_DP = 2;
	private static final float ENEMY_ATTACK_COOLDOWN = 1.5f;
	private static final float ENEMY_VELOCITY = 3.25f;

	public EnemyGhost() {
		super(INITIAL_HP, INITIAL_AP, INITIAL_DP, "redghost-standing",
				"redghost-walking", "redghost-walking", "redghost-standing",
				"redghost-walking", "redghost-walking");
		
		setAttackCooldown(ENEMY_ATTACK_COOLDOWN);
		setNpc(true);

		// Keeps the current velocity direction and scales it to length 3.25.
		getPhysicStatus().setVelocity(getPhysicStatus().getVelocity().copy().normalize().mul(ENEMY_VELOCITY));
		
		setContactType(Entity.CONTACT_TYPE.COLLISIONABLE);
	}
	
	public void apply(Action action) {
		// Matches with equals, so any action equal to ActionPhysics.ACTION_DIE triggers the
		// reaction; other actions do nothing here.
		if (action.equals(ActionPhysics.ACTION_DIE)) {
			showDialog("Waaah!");
			// Fades the base node colour from white to transparent red over 2 seconds. The cast
			// assumes the view is a ViewNode.
			App.drawer().addEffect(new Effect.EffectColor(Color.WHITE, new Color(1.0f, 0.0f, 0.0f, 0.0f)) {
				@Override
				protected void onBegin() {
					setMaxTime(2.0f);
				}

				@Override
				protected void act(Color value) {
					((ViewNode)EnemyGhost.this.getView()).getNodeBase().setColor(value);
				}
			});
		}
	}
}
