/*
 * Shared physics command actions with fixed ids, such as freeze, stop and die, that are queued on
 * entities.
 */
package es.zenrerio.grape.engine.actions;

public class ActionPhysics extends ActionEntity {

	private static final long serialVersionUID = 3383139589558540308L;

	public static final ActionPhysics ACTION_FREEZE = new ActionPhysics("ActionFreeze");
	public static final ActionPhysics ACTION_UNFREEZE = new ActionPhysics("ActionUnfreeze");
	public static final ActionPhysics ACTION_STOP = new ActionPhysics("ActionStop");
	public static final ActionPhysics ACTION_FLOAT = new ActionPhysics("ActionFloat");
	public static final ActionPhysics ACTION_FALL = new ActionPhysics("ActionFall");
	public static final ActionPhysics ACTION_DIE = new ActionPhysics("ActionDie");

	public ActionPhysics() {super();}
	public ActionPhysics(String id) {super(id);}

	/**
	 * The copy shares the data object and the id. The target entity is not carried over, so it
	 * needs add or setEntity again.
	 */
	@Override
	public ActionPhysics copy() {
		ActionPhysics res = new ActionPhysics();
		res.data = this.data;
		res.id = this.id;
		return res;
	}
	
}
