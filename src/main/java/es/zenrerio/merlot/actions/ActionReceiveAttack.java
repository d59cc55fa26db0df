/*
 * Entity action that carries the attacking GameEntity in its data under "attacker".
 * calculateDamage later adds a "damage" entry to the same data.
 */
package es.zenrerio.merlot.actions;

import es.zenrerio.grape.engine.actions.ActionEntity;
import es.zenrerio.merlot.entities.GameEntity;

public class ActionReceiveAttack extends ActionEntity {

	public ActionReceiveAttack(GameEntity attacker) {
		
		getData().put("attacker", attacker);
	}
	
	public GameEntity getAttacker() {
		
		return (GameEntity)getData().getObject("attacker");
	}
	
	private static final long serialVersionUID = -1641725269333028918L;

}
