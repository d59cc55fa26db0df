package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.graphic.Transformation;
import es.zenrerio.grape.engine.graphic.camera.Camera;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Observable;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.ObservableTargetMask;
import es.zenrerio.grape.engine.util.mask.ObserverMask;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base node of the scene graph drawn by the Drawer. A node has a local {@link Transformation}
 * (its global one combines it with its parent's), a colour, a 2D scale, a picking colour id, an
 * optional life in frames and observers, which are told when its transformation changes.
 */
public class Node implements ObservableTargetMask, Serializable {
	private static final long serialVersionUID = -1907012480939302651L;

	/** Last id given; ids start at 1 and fit in a rgb888 colour. */
	private static int lastId = 0;

	protected int id;
	protected String label = "";
	protected Node parent = null;
	protected ArrayList<Node> nodes = new ArrayList<Node>();

	protected Transformation trans;
	/** Cache of the global transformation, null when it must be recalculated. */
	protected Transformation globalTrans = null;
	/** Local, untransformed bounding box. */
	protected BoundingBox originalBox;

	protected Color color;
	protected Vector3 scale;
	protected ResShader shader = null;
	protected int zIndex = 0;
	protected Float distance = 0f;
	/** Frames left to live; 0 = forever. */
	protected int life = 0;

	protected Boolean visible = true;
	/** False when the node is culled by its tree. */
	protected Boolean included = true;
	protected Boolean debug = false;

	protected Observable observable = new Observable(this);

	public Node() {
		id = ++lastId;
		trans = new Transformation(this);
		originalBox = new BoundingBox();
		color = new Color(1f, 1f, 1f, 1f);
		scale = new Vector3(1, 1, 1);
	}

	/** Hook for subclasses, called once their resources are set. */
	protected void init() {
	}

	public void draw() {
		App.drawer().draw(this);
	}

	/* TREE */

	public void addNode(Node node) {
		if (node != null) {
			node.remFromParent();
			node.parent = this;
			nodes.add(node);
			node.onChanged(true);
			updateTree();
		}
	}

	public void remFromParent() {
		if (parent != null) {
			Node oldParent = parent;
			oldParent.nodes.remove(this);
			parent = null;
			onChanged(true);
			oldParent.updateTree();
		}
	}

	public void clearNodes() {
		for (Node n : nodes) {
			n.parent = null;
			n.onChanged(true);
		}
		nodes.clear();
		updateTree();
	}

	public int getNumNodes() {
		return nodes.size();
	}

	public Node getNode(int i) {
		return nodes.get(i);
	}

	/** Tells the tree above that its structure changed. */
	public void updateTree() {
		if (parent != null)
			parent.updateTree();
	}

	/** Depth of the node: the children of the root are at level 0. */
	public int getLevel() {
		int res = -1;
		for (Node p = parent; p != null; p = p.parent)
			res++;
		return res;
	}

	public void dispose() {
		for (Node n : nodes)
			n.dispose();
	}

	/** Called when the node joins the drawn list of its tree: 2D nodes go to the Drawer. */
	protected void onAdded() {
		calcDistance(App.drawer().getCamera());
		if (isNode2D())
			App.drawer().addNode2D(this);
	}

	/** Called when the node leaves the drawn list of its tree. */
	protected void onRemoved() {
		if (isNode2D())
			App.drawer().remNode2D(this);
	}

	/* LIFE */

	/**
	 * Counts down one frame of life; when it runs out the node removes and disposes itself.
	 * @return False if the node has just died.
	 */
	public Boolean manageLife() {
		Boolean res = true;
		if (life > 0) {
			life--;
			if (life == 0) {
				remFromParent();
				dispose();
				res = false;
			}
		}
		return res;
	}

	/** @param frames Frames to live; 0 = forever. */
	public void setLife(int frames) {
		this.life = frames;
	}

	/* VISIBILITY */

	public Boolean isVisible() {
		return visible && included;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
		updateTree();
	}

	public void setIncluded(Boolean included) {
		this.included = included;
	}

	public Boolean isDebug() {
		return debug;
	}

	public Node setDebug(Boolean debug) {
		this.debug = debug;
		return this;
	}

	public Boolean isNode2D() {
		return App.renderer().isNode2D(getClass());
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/* CAMERA */

	public void update(Camera cam) {
		calcDistance(cam);
	}

	public void calcDistance(Camera cam) {
		Float res = cam.getPosP().distance(getGlobalMatrix().getTranslation());
		if (!res.equals(distance)) {
			distance = res;
			onDistanceChanged();
		}
	}

	public Float getDistance() {
		return distance;
	}

	public void onDistanceChanged() {
	}

	/* TRANSFORMATION */

	public Transformation getTrans() {
		return trans;
	}

	public Transformation getGlobalTrans() {
		if (globalTrans == null) {
			if (parent == null)
				globalTrans = trans.unlinkedCopy();
			else
				globalTrans = parent.getGlobalTrans().unlinkedCopy().mul(trans);
		}
		return globalTrans;
	}

	public Matrix4 getGlobalMatrix() {
		return getGlobalTrans().getMatrix();
	}

	/**
	 * The transformation of the node (or of an ancestor) changed.
	 * @param quiet If true, the observers are not told.
	 */
	public void onChanged(Boolean quiet) {
		clearGlobalTrans();
		if (!quiet)
			observable.notifyObservers();
	}

	private void clearGlobalTrans() {
		globalTrans = null;
		for (Node n : nodes)
			n.clearGlobalTrans();
	}

	public BoundingBox getOriginalBoundingBox() {
		return originalBox;
	}

	/** The original bounding box in global coordinates. */
	public BoundingBox getBoundingBox() {
		return getOriginalBoundingBox().copy().mulData(getGlobalMatrix());
	}

	public Vector3 getCenterPos() {
		return getBoundingBox().getCenter();
	}

	/** The 2D scale of the node, its parent's included. */
	public Vector3 getScale() {
		Vector3 res = scale.copy();
		if (parent != null) {
			Vector3 p = parent.getScale();
			res.set(res.x * p.x, res.y * p.y, res.z * p.z);
		}
		return res;
	}

	public void setScale(Float scale) {
		this.scale.set(scale, scale, scale);
	}

	/** Sets the 2D scale so the original bounding box measures the given size. */
	public void scaleToSize(Vector3 size) {
		Vector3 dims = getOriginalBoundingBox().getDimensions();
		this.scale.set(dims.x > 0 ? size.x / dims.x : 1, dims.y > 0 ? size.y / dims.y : 1, dims.z > 0 ? size.z / dims.z : 1);
	}

	/* APPEARANCE */

	public Color getColor() {
		return color;
	}

	/** Copies the colour (shared constants are not kept). */
	public void setColor(Color color) {
		this.color.set(color);
	}

	/** Colour that identifies the node when picking. */
	public Color getColorId() {
		return App.deploy().rgb888ToColor(getId());
	}

	public ResShader getShader() {
		return shader;
	}

	public void setShader(ResShader shader) {
		this.shader = shader;
	}

	/* OBSERVERS */

	@Override
	public void addObserver(ObserverMask observer) {
		observable.addObserver(observer);
	}

	@Override
	public void remObserver(ObserverMask observer) {
		observable.remObserver(observer);
	}

	/* DATA */

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		String res = "";
		for (int i = 0; i < getLevel(); i++)
			res += "  ";
		return res + getClass().getSimpleName() + "#" + id + " '" + label + "' " + trans;
	}
}
