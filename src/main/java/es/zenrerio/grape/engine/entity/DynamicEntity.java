package es.zenrerio.grape.engine.entity;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.entity.states.PhyDead;
import es.zenrerio.grape.engine.entity.states.PhyMoving;
import es.zenrerio.grape.engine.scene.SceneNode;
import es.zenrerio.grape.engine.scene.Surface;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Entity that moves on a {@link Surface}. Besides its own machine it has a physics lobe
 * ({@link EntityPhysicStatus}) and an AI lobe ({@link EntityAIStatus}); physics actions go to the
 * first and AI actions to the second (by type: some ids are shared).
 */
public class DynamicEntity extends Entity {
	private static final long serialVersionUID = -3171318440954916412L;

	protected EntityPhysicStatus physicStatus;
	protected EntityAIStatus aiStatus;
	protected Boolean npc = false;
	protected Surface surface = null;
	protected SceneNode sceneNode = null;

	public DynamicEntity() {
		physicStatus = new EntityPhysicStatus(this);
		aiStatus = new EntityAIStatus(this);
	}

	@Override
	public void applyAction(Action action) {
		if (action instanceof ActionPhysics)
			physicStatus.applyAction(action);
		else if (action instanceof ActionAI)
			aiStatus.applyAction(action);
		super.applyAction(action);
	}

	@Override
	public void update() {
		super.update();
		physicStatus.update();
		aiStatus.update();
	}

	@Override
	public void dispose() {
		super.dispose();
		physicStatus.dispose();
		aiStatus.dispose();
		if (sceneNode != null) {
			sceneNode.remEntity(this);
			sceneNode = null;
		}
	}

	/** Also keeps the entity on the scene node under it. */
	@Override
	public void setWorldPos(Vector3 pos) {
		super.setWorldPos(pos);
		if (surface != null)
			surface.updatePosition(this);
	}

	public EntityPhysicStatus getPhysicStatus() {
		return physicStatus;
	}

	public EntityAIStatus getAiStatus() {
		return aiStatus;
	}

	public Boolean isNpc() {
		return npc;
	}

	public void setNpc(Boolean npc) {
		this.npc = npc;
	}

	public Boolean isAlive() {
		return !(physicStatus.getCurState() instanceof PhyDead);
	}

	/** True while moving. */
	public Boolean canStop() {
		return physicStatus.getCurState() instanceof PhyMoving;
	}

	public Surface getSurface() {
		return surface;
	}

	/** Puts the entity on the surface, on the scene node under it. */
	public void setSurface(Surface surface) {
		this.surface = surface;
		if (surface != null)
			surface.updatePosition(this);
	}

	public SceneNode getSceneNode() {
		return sceneNode;
	}

	public void setSceneNode(SceneNode sceneNode) {
		this.sceneNode = sceneNode;
	}
}
