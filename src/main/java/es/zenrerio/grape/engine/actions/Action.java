/*
 * Actions are named messages, optionally carrying a Settings payload, that are queued on the
 * engine core and handed to handler methods found by reflection. getMethod picks the most specific
 * public apply overload on a handler class, equals matches by id or by a bare id string, and copy
 * duplicates the payload.
 */
package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.core.State;

import java.io.Serializable;
import java.lang.reflect.Method;

public class Action implements Serializable {
	
	private static final long serialVersionUID = 7582823714046060967L;
	
	/**
	 * Built with the id-only constructor, so its data stays null.
	 */
	public static final Action ACTION_BACK = new Action("ActionBack");
	public static final class ActionQuit extends Action {
		
	}
	public static final ActionQuit ACTION_QUIT = new ActionQuit();	
	protected String id = null;	
	protected Settings data = null;
		
	/**
	 * The payload is deep-copied through Settings.copy only when present; a null payload stays
	 * null.
	 */
	public Action(Action action) {
		id = action.getId();
		if (action.getData() != null) {
			data = action.getData().copy();
		}
	}
	
	public Action() {
		id = this.getClass().getSimpleName();
		data = new Settings();			
	}
	
	public Action(String id) {
		this.id = id;
	}
	
	public Action(Settings data) {
		this.id = this.getClass().getSimpleName();
		this.data = data;
	}	

	public Action(String id, Settings data) {
		this.id = id;
		this.data = data;
	}
	
	public void add() {
		App.core().addAction(this);
	}
	
	/**
	 * Walks the handler class up towards State, but never checks State itself. On each level it
	 * tries apply with the action's runtime class, then each superclass of the action. For
	 * example, an ActionMove tries apply(ActionMove), apply(ActionPhysics), apply(ActionEntity)
	 * and apply(Action) before the handler's parent class is tried. Returns null if nothing
	 * matches.
	 */
	public Method getMethod(Class c) {
		String methName = "apply";
		Class actionClass = this.getClass();
		Method m = null;
		Class newc = c;
		while (m == null && newc != State.class) {
			actionClass = this.getClass();
			while (m == null && actionClass != Object.class) {
				try {
					m = newc.getMethod(methName, new Class[] { actionClass });
				} catch (NoSuchMethodException e) {
					// try a handler for the parent action type
					actionClass = actionClass.getSuperclass();
				}
			}
			if (m == null) {
				newc = newc.getSuperclass();
			}
		}
		
		return m;
	}

	public String getId() {
		return id;
	}

	public Settings getData() {
		return data;
	}

	public Action copy() {
		return new Action(this);
	}
	
	/**
	 * Returns this same instance; subclasses override it to return a new object.
	 */
	public Action serializableCopy() {
		return this;
	}
	
	/**
	 * Equality depends on the id alone, so different subclasses that share an id compare equal.
	 */
	@Override	
	public boolean equals(Object obj) {
		Boolean res = false;
		if (obj instanceof String) {
			res = getId().equals(obj);
		} else if (obj instanceof Action) {
			res = ((Action) obj).getId().equals(getId());
		} else {
			res = super.equals(obj);
		}
		return res;
	}
	
	@Override
	public String toString() {
		return "Action(" + getId() + ")[" + getClass().getSimpleName() + "]. Data:" + getData();
	}
	
}
