/*
 * Actions aimed at one entity. add stores the target as a weak reference and queues the action for
 * that entity on the core. getEntity returns null if no target was ever set or the target has been
 * collected.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.Entity;

import java.lang.ref.WeakReference;

public class ActionEntity extends Action {

	private static final long serialVersionUID = 7582823714046060967L;
	WeakReference<Entity> entity;

	/**
	 * The copy gets no target entity until setEntity or add is called on it.
	 */
	public ActionEntity(ActionEntity copy) {
		super(copy);
	}

	public ActionEntity() {
		super();
	}

	public ActionEntity(String id) {
		super(id);
	}

	@Override
	public Action copy() {
		return new ActionEntity(this);
	}

	public ActionEntity copyEnt() {
		return new ActionEntity(this);
	}

	@Override
	public Action serializableCopy() {
		return new ActionEntity(this);
	}

	public Entity getEntity() {
		Entity res = null;
		if (entity != null) {
			res = entity.get();
		}
		return res;
	}

	/**
	 * A null argument is ignored, so the previous target is kept.
	 */
	public void setEntity(Entity ent) {
		if (ent != null) {
			entity = new WeakReference<Entity>(ent);
		}
	}

	public void add(Entity entity) {
		if (entity != null) {
			setEntity(entity);
			App.core().addEntityAction(entity, this);
		}
	}

}
