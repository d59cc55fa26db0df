package es.zenrerio.grape.engine.scene;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.util.Vector2;

import java.util.ArrayList;

/**
 * Walkable cell of a surface: its centre, its walkable neighbours, the entities on it
 * and an optional trigger.
 */
public class SceneNode {

	/**
	 * Reacts to the entities that enter a scene node.
	 */
	public static class SceneNodeTrigger {
		protected SceneNode node;

		public SceneNodeTrigger(SceneNode node) {
			this.node = node;
		}

		/** An entity has entered the node. */
		public void onEnter(DynamicEntity ent) {
		}
	}

	protected int x, y;
	protected Vector2 mapPos;
	protected ArrayList<SceneNode> steps = new ArrayList<SceneNode>();
	protected ArrayList<DynamicEntity> entities = new ArrayList<DynamicEntity>();
	protected SceneNodeTrigger trigger = null;

	/**
	 * @param x Index of the node on its surface.
	 * @param y Index of the node on its surface.
	 * @param mapPos Centre of the node.
	 */
	public SceneNode(int x, int y, Vector2 mapPos) {
		this.x = x;
		this.y = y;
		this.mapPos = mapPos;
	}

	public Vector2 getMapPos() {
		return mapPos;
	}

	/** Walkable neighbours. */
	public ArrayList<SceneNode> getSteps() {
		return steps;
	}

	public String getCoords() {
		return "(" + x + "," + y + ")";
	}

	public SceneNodeTrigger getTrigger() {
		return trigger;
	}

	public void setTrigger(SceneNodeTrigger trigger) {
		this.trigger = trigger;
	}

	public Boolean hasEntities() {
		return !entities.isEmpty();
	}

	public ArrayList<DynamicEntity> getEntities() {
		return entities;
	}

	public void addEntity(DynamicEntity ent) {
		entities.add(ent);
	}

	public void remEntity(DynamicEntity ent) {
		entities.remove(ent);
	}
}
