package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.grape.engine.resource.Resource;
import es.zenrerio.grape.engine.util.BoundingBox;

/**
 * 2D {@link Node} that can rotate, allowing animations with variable form
 * depending on the angle. {@link NodeSprite2D} updates the direction of its
 * animation with the camera and the rotation of the node relative to the
 * camera (eg rotating to the front instead of back).
 */
public class NodeSprite2D extends Node {
	private static final long serialVersionUID = 5485432725648831434L;
	/**
	 * The {@link ResAnimation2D} of this {@link NodeSprite2D}.
	 */
	private ResAnimation2D animation;

	/**
	 * Creates the {@link NodeSprite2D} specifying the main ResAnimation2D of
	 * this Node.
	 * 
	 * @param resId
	 *        The identifier in the {@link ResourceManager} of
	 *        the {@link ResAnimation2D} if this Node.
	 */
	public NodeSprite2D(String resId) {
		super();

		// A null id leaves the animation null. draw and getOriginalBoundingBox both handle that
		// case.
		if (resId != null) {
			setAnimation(resId);
		}

		init();
	}

	/**
	 * Creates the {@link NodeSprite2D} specifying the main ResAnimation2D of
	 * this Node.
	 * 
	 * @param res
	 *        The {@link ResAnimation2D} if this Node.
	 */
	public NodeSprite2D(ResAnimation2D res) {
		super();

		if (res != null) {
			setAnimation(res);
		}

		init();
	}

	@Override
	public void draw() {
		// The direction is chosen from the global transform before drawing, so the drawer sees the
		// frame list for the current view angle.
		if (animation != null)
			animation.updateDirection(getGlobalTrans());
		App.drawer().draw(this);
	}

    @Override
    public BoundingBox getOriginalBoundingBox(){
        // Falls back to the node's own box when there is no animation or the animation has no
        // current texture.
        BoundingBox res = originalBox;
        if (getAnimation() != null && getAnimation().getBoundingBox() != null) {
            res = getAnimation().getBoundingBox();
        }
        return res;
    }

	/**
	 * Set the {@link ResAnimation2D} of this node.
	 * 
	 * @param resId
	 *        The identifier in the {@link ResourceManager} of the
	 *        {@link ResAnimation2D} if this Node.
	 */
	public void setAnimation(String resId) {
		Resource res = App.rm().getResource(resId);

		// Unknown ids and resources of another type are ignored, and the previous animation is
		// kept.
		if (res != null && res instanceof ResAnimation2D) {
			setAnimation((ResAnimation2D) res);
		}
	}

	/**
	 * Sets an already existing animation for this node, the animation's contents
	 * will be copied.
	 * 
	 * @param anim
	 *        The animation to be played
	 */
	public void setAnimation(ResAnimation2D anim) {
		// Copies by default, so frame, step and direction state belong to this node. The
		// per-direction frame lists stay shared with the source.
		setAnimation(anim, true);
	}

	/**
	 * Sets an already existing animation for this node, the animation's contents
	 * might represent a copy or be the same instance depending on the copy
	 * argument.
	 * 
	 * @param anim
	 *        The animation to be played
	 * @param copy
	 *        Set to true to create a copy of the contents of "anim"
	 */
	public void setAnimation(ResAnimation2D anim, Boolean copy) {
		// A null animation is ignored, so this cannot clear the animation. copy is unboxed, so a
		// null copy throws NullPointerException.
		if (anim != null) {
			if (copy) {
				this.animation = anim.copy();
			} else {
				this.animation = anim;
			}
		}
	}

	/**
	 * Returns the Animation that is currently played by this Sprite.
	 * 
	 * @return The animation of this object
	 */
	public ResAnimation2D getAnimation() {
		return animation;
	}
}
