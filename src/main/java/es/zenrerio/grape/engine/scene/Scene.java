package es.zenrerio.grape.engine.scene;

import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.Entity;

/**
 * World of a stage: the surface its dynamic entities walk on.
 */
public class Scene {

	protected Stage stage;
	protected Surface surface = null;

	public Scene(Stage stage) {
		this.stage = stage;
	}

	/** Shows the surface in the stage and puts the stage's dynamic entities on it. */
	public void addSurface(Surface surface) {
		this.surface = surface;
		stage.addNode(surface.getNode());
		for (Entity e : stage.getEntities())
			addEntity(e);
	}

	/** Puts a dynamic entity on the surface, if there is one. */
	public void addEntity(Entity entity) {
		if (surface != null && entity instanceof DynamicEntity)
			((DynamicEntity) entity).setSurface(surface);
	}
}
