package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResAnimation3D;
import es.zenrerio.grape.engine.resource.Resource;
import es.zenrerio.grape.engine.util.BoundingBox;

/**
 * 3D {@link Node} that plays a short 3D animation from a
 * {@link ResAnimation3D}.
 */
public class NodeSprite3D extends Node {
	private static final long serialVersionUID = 138385441305302899L;
	/**
	 * The {@link ResAnimation3D} of this {@link NodeSprite3D}.
	 */
	protected ResAnimation3D animation;

    /**
     * A null id or resource leaves the animation null. getOriginalBoundingBox then returns the
     * node's own box.
     */
    public NodeSprite3D(String resId) {
        super();

        if (resId != null) {
            setAnimation(resId);
        }

        init();
    }

    public NodeSprite3D(ResAnimation3D res) {
        super();

        if (res != null) {
            setAnimation(res);
        }

        init();
    }

	@Override
	public void draw() {
		App.drawer().draw(this);
	}
	
	/**
	 * Set the {@link ResAnimation3D} of this node.
	 * 
	 * @param resId
	 *        The identifier in the {@link ResourceManager} of the
	 *        {@link ResAnimation3D} if this Node.
	 */
	public void setAnimation(String resId) {
		Resource res = App.rm().getResource(resId);

		if (res != null && res instanceof ResAnimation3D) {
			setAnimation((ResAnimation3D) res);
		}
	}

	/**
	 * Sets an already existing animation for this node, the animation's
	 * contents will be copied.
	 * 
	 * @param anim
	 *        The animation to be played
	 */
	public void setAnimation(ResAnimation3D anim) {
		if (anim != null) {
			// Unlike NodeSprite2D this always copies, so each node keeps its own frame and step.
			// The mesh list is still shared.
			this.animation = anim.copy();
		}
	}

    @Override
    public BoundingBox getOriginalBoundingBox(){
        BoundingBox res = originalBox;
        // The box follows the current mesh, so it can change as the animation steps.
        if (getAnimation() != null && getAnimation().getCurMesh() != null) {
            res = getAnimation().getCurMesh().getBoundingBox();
        }
        return res;
    }


	/**
	 * Returns the Animation that is currently played by this {@link Node}.
	 * 
	 * @return The animation of this object
	 */
	public ResAnimation3D getAnimation(){
		return animation;
	}
}
