package es.zenrerio.grape.engine.graphic.camera;

import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.ObservableTargetMask;
import es.zenrerio.grape.engine.util.mask.ObserverMask;

/**
 * Camera that follows a node: its focus is the top middle of the node's bounding box (a sprite's head,
 * so the dialogs above it stay whole in view), and it moves
 * whenever the node does.
 */
public class CameraThirdPerson extends Camera implements ObserverMask {

	protected Node target;

	public CameraThirdPerson(Node target) {
		super(new Vector3(0, 0, 0), new Vector3(0, 0, -1));
		this.target = target;
		target.addObserver(this);
		update(target);
	}

	@Override
	public void update(ObservableTargetMask type) {
		BoundingBox box = target.getBoundingBox();
		posF.set(box.getCenter()).setY(box.getMax().y);
		updatePosP();
	}

	@Override
	public void update(ObservableTargetMask type, Settings settings) {
	}
}
