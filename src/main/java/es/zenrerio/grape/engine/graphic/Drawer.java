package es.zenrerio.grape.engine.graphic;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.graphic.Renderer.OPENGL_OPTIONS;
import es.zenrerio.grape.engine.graphic.Renderer.PICKING_MODE;
import es.zenrerio.grape.engine.graphic.camera.Camera;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeLight;
import es.zenrerio.grape.engine.node.NodeMesh;
import es.zenrerio.grape.engine.node.NodeSprite2D;
import es.zenrerio.grape.engine.node.NodeSprite3D;
import es.zenrerio.grape.engine.node.NodeText;
import es.zenrerio.grape.engine.node.NodeTexture;
import es.zenrerio.grape.engine.node.NodeTree;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Pair;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.ObservableTargetMask;
import es.zenrerio.grape.engine.util.mask.ObserverMask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Class for all things related drawing - uses Renderer for platform specific drawing.
 * 
 */
public class Drawer implements ObserverMask {

	/**
	 * NodeComparator sorts nodes with rendering in mind.
	 */
	class NodeComparator implements Comparator<Node> {
		/**
		 * Ascending z-index first, then descending distance, so farther nodes are drawn before
		 * nearer ones at the same z-index. For example, z 1 against z 0 returns 1, so the z 0 node
		 * is drawn first.
		 */
		@Override
		public int compare(Node nA, Node nB) {

			// smaller zindex goes first
			if (nA.getZIndex() > nB.getZIndex())
				return 1;
			if (nB.getZIndex() > nA.getZIndex())
				return -1;

			// then by distance (camera), farther first
			Float distA = nA.getDistance();
			// Both distances are unboxed by the comparisons below, so every node must report a
			// non-null distance.
			Float distB = nB.getDistance();

			if (distA > distB)
				return -1;
			if (distB > distA)
				return 1;

			// Collections.sort is stable, so nodes that tie keep their list order.
			return 0;
		}
	}

	protected ArrayList<Node> nodes2D = new ArrayList<Node>();
	protected ArrayList<Node> lights = new ArrayList<Node>();
	protected Camera currentCamera;

	protected ArrayList<Effect> effects = new ArrayList<>();
	
	private Boolean cameraChanged = false;

	// GRAPHICS
	public static final int MAX_LIGHTS = 8;

	// helper
	private void clear() {
		App.renderer().gl.clear();
	}

	/**
	 * Init Drawer - must be called in onInit()
	 */
	public void init() {
		// setup camera
		setCamera(new Camera(new Vector3(0f, 0f, 0f), new Vector3(0f, 0f, -0.01f))); // TODO: align camera direction with forward
		// setup renderer
		App.renderer().init();
		// common attributes
		App.renderer().gl.enable(OPENGL_OPTIONS.LIGHTING);
		App.renderer().gl.enable(OPENGL_OPTIONS.CULL_FACE);
		App.renderer().gl.enable(OPENGL_OPTIONS.TEXTURE);
	}

	// ---------------------------------------
	//  DRAWING
	// -------------------
	
	public void begin() {
	
		// Steps run in order: clear, begin, then lighting. draw(UI) switches lighting off, so it
		// is switched back on every frame. Face culling is not restored here.
		clear();
		App.renderer().begin();
		App.renderer().gl.enable(OPENGL_OPTIONS.LIGHTING);

		// update lights
		drawLights();
	}

	public void end() {
		App.renderer().end();
	}

	/**
	 * Draw all nodes (only those with 2D coords)
	 */
	public void draw2D() {

		// Sorting runs every frame because z-index and camera distance can change between frames.
		sortNodes2D(); // sort them (!)
		App.renderer().begin2D(); // set renderer
		for (Node node : nodes2D) {
			initDraw(node); // model transformation based on node's properties
			node.draw(); // draw node
		}
		App.renderer().end2D(); // unset renderer
	}

	/**
	 * Relaxation stage to cancel out inactive lights
	 */
	public void drawLights() {

		// Light slots from lights.size() up to MAX_LIGHTS - 1 are disabled. With 3 lights, slots 3
		// to 7 are disabled. With 10 or more lights the loop does nothing.
		int numLights = Math.min(MAX_LIGHTS, lights.size());

		for (int i = numLights; i < MAX_LIGHTS; i++) {
			App.renderer().gl.disableLight(i);
		}
	}

	/**
	 * Do the model transformation of the node.
	 * @param node
	 */
	private void initDraw(Node node) {
		App.renderer().initDraw(node);
	}

	/**
	 * Below distance 1, opacity falls off with the square. A distance of 0.5 gives 0.25. From 1
	 * upward the node is fully opaque.
	 */
	private Float getOpacity(Float distance) {
		Float res = 1.0f;
		if (distance < 1.0)
			res = distance * distance;

		return res;
	}

	// utility + common for all nodes
	private void setOpacity(Node node) {
		// set opacity
		Float opacity = getOpacity(node.getDistance());
		// The colour is white, so only alpha changes how the node looks.
		App.renderer().setColor(new Color(1.0, 1.0, 1.0, opacity));
	}

	public void draw(UI ui) {
		App.renderer().gl.disable(OPENGL_OPTIONS.LIGHTING);
		App.renderer().gl.disable(OPENGL_OPTIONS.CULL_FACE);
		App.renderer().draw(ui);
	}

	public void draw(NodeTree tree) {
		int lastLevel = -1;

		// Update animations (hacked in draw(), actually belongs to update())
		
		// for correct draw
		if (cameraChanged)
			tree.onCameraMoved();

		// Each non-null node pushes exactly one matrix. It stays on the stack while deeper nodes
		// draw, and is popped when a node at the same or a shallower level arrives. For levels
		// 0,1,2,1: push, push, push, then pop twice and push. Null entries leave the stack alone.
		for (Node n : tree.getPreorderList()) {

			if (n != null) {

				// pop
				int newLevel = n.getLevel();
				for (; lastLevel >= newLevel; lastLevel--)
					App.renderer().gl.popMatrix();

				// push
				if (newLevel >= lastLevel)
					App.renderer().gl.pushMatrix();

				lastLevel = newLevel;

				// hacked in draw() - animation update
				if (cameraChanged)
					n.update(getCamera());

				// object is drawn only if it does not has 2D coords 
				if (!n.isNode2D())
					n.draw();
			}
		}

		// pop all remaining
		for (int i = 0; i < lastLevel + 1; i++)
			App.renderer().gl.popMatrix();
		
		// reset 
		cameraChanged = false;
		
	}

	/**
	 * Base to be overriden in all decendents.
	 * @param node
	 */
	public void draw(Node node) {
		initDraw(node);
	}

	public void draw(NodeTexture node) {
		initDraw(node);
		setOpacity(node);
		
		// texture image
		node.getTexture().render();
	}

	public void draw(NodeText node) {
		initDraw(node);
		setOpacity(node);

		// text
		node.getFont().render(node.getText(), node.getYPos());
	}

	public void draw(NodeMesh node) {
		initDraw(node);
		setOpacity(node);

		// mesh
		// check if mesh is textured - it is not, then root should be without texture
		if (node.getMesh().getTexture() != null) {
			App.renderer().gl.enable(OPENGL_OPTIONS.TEXTURE);
			node.getMesh().getTexture().bind();
		} else
			App.renderer().gl.disable(OPENGL_OPTIONS.TEXTURE);

		node.getMesh().render();
	}

	public void draw(NodeSprite3D node) {
		initDraw(node);

		// TODO : get rid of ifs - using model transform

		// mesh
		if (node.getAnimation() != null) {

			// check if mesh is textured - it is not, then root should be without texture
			if (node.getAnimation().getCurMesh().getTexture() != null) {
				App.renderer().gl.enable(OPENGL_OPTIONS.TEXTURE);
				node.getAnimation().getCurMesh().getTexture().bind();
			} else
				App.renderer().gl.disable(OPENGL_OPTIONS.TEXTURE);

			node.getAnimation().render();
		}
	}

	public void draw(NodeSprite2D node) {
		initDraw(node);
		setOpacity(node);

		// mesh
		if (node.getAnimation() != null)
			node.getAnimation().render();
	}

	public void draw(Integer id, NodeLight node) {
		App.renderer().render(id, node.getLight());
	}

	// ---------------------------------------
	//  EFFECTS
	// -------------------

	public void renderEffects() {
		
		// first update all effects
		if (effects != null) {

			// draw and clean them if neccessary

			@SuppressWarnings("unchecked")
			ArrayList<Effect> currEffects = (ArrayList<Effect>) effects.clone();
			for (Effect effect : currEffects) {
				if (effect != null && !effect.isFinished()) {
					effect.update();
				} else {
					// finished effect - last update, then remove it from the list
					effect.update();
					effects.remove(effect);
				}
			}
		}
	}

	// ---------------------------------------
	//  NODES
	// -------------------

	/**
	 * Sort nodes as they are being drawn depending on their z-index and distance to the camera.
	 * @param array
	 */
	protected void sortNodes(ArrayList<Node> array) {
		Comparator<Node> comparator = new NodeComparator(); // sorting class - implements order conditions
		Collections.sort(array, comparator);
	}

	private void sortNodes2D() {
		sortNodes(nodes2D);
	}

	private void sortLights() {
		sortNodes(lights);
	}

	// ---------------------------------------
	//  EVENTS
	// -------------------

	// FIXME: spaghetti code? should be modularized
	@Override
	public void update(ObservableTargetMask target) {
		// A light that notifies re-sorts the light list. A camera that notifies only sets a flag,
		// which draw(NodeTree) uses.
		if (target instanceof Node && target instanceof NodeLight)
			sortLights();

		if (target instanceof Camera) // activate camera update
			cameraChanged = true;
	}

	@Override
	public void update(ObservableTargetMask target, Settings data) {
	}

	// ---------------------------------------
	//  CAMERA
	// -------------------

	private void setCamera(Camera cam) {

		// set old camera not active anymore and no longer for updates
		if (currentCamera != null) {
			// The old camera is deactivated and unsubscribed first, so only the current camera
			// drives cameraChanged. cam must be non-null.
			currentCamera.setActive(false);
			currentCamera.remObserver(this);
		}

		// set new camera
		currentCamera = cam;
		currentCamera.setActive(true);
		currentCamera.addObserver(this);
	}

	public void switchCamera(Camera newCamera, Boolean quick) {

		setCamera(newCamera);

		// TODO: apply transition behaviour based on 'quick'
		// TODO: cameras - in drawer or keep current one in camera factory?
	}

	/**
	 * Renders the scene twice in picking modes. The first pass reads a node id from the pixel
	 * colour. The second pass reads a position from the colour components. Returns null when no
	 * node matches.
	 */
	public Pair<Node, Vector3> pickNode(Vector2 screenPos) {

		// convert from OpenGL coords to OS coords
		screenPos.setY(App.deploy().window().getSize().getY() - screenPos.getY());

		Pair<Node, Vector3> res = null;
		Node node = null;
		Vector3 pos = null;

		// draw scene with picking mode on
		App.renderer().setPicking(PICKING_MODE.DETECT_OBJECT);
		App.core().draw(); // FIXME: spaghetti! should not be done from here ;)

		Color color = App.renderer().getColorOnScreen(screenPos); // get color stored on pixel
		Integer id = App.deploy().ColorToRgb888(color); // find id of the node from color
		App.log("NODE ID= " + id);

		// get node from id
		node = App.core().getNodeById(id);

		// if nothing found, null is retuirned - it is inited before
		if (node != null) {

			// draw scene with another picking mode on
			App.renderer().setPicking(PICKING_MODE.DETECT_POSITION);
			App.core().draw(); // FIXME: spaghetti! should not be done from here ;)

			// get color stored on pixel
			color = App.renderer().getColorOnScreen(screenPos);
			// position is encoded in the color components
			pos = new Vector3(color.getRed(), color.getGreen(), color.getBlue());
			// store them both
			res = new Pair<Node, Vector3>(node, pos);
		}

		// Picking is always reset to NONE here, so later normal draws update shaders again.
		App.renderer().setPicking(PICKING_MODE.NONE);
		return res;
	}

	public Camera getCamera() {
		return currentCamera;
	}

	// ---------------------------------------
	//  MANIPULATE NODES
	// -------------------

	public void addNode2D(Node node) {
		// A null node is ignored. Adding the same node twice puts it in the list twice.
		if (node != null) {
			nodes2D.add(node);
			node.addObserver(this); // get updates about change of position
		}
	}

	public void remNode2D(Node node) {
		if (node != null) {
			nodes2D.remove(node);
			node.remObserver(this); // stop getting updates about change of position
		}
	}

	public void clearNodes2D() {
		@SuppressWarnings("unchecked")
		ArrayList<Node> nodes = (ArrayList<Node>) nodes2D.clone();
		// Iterates over a clone because remNode2D removes from nodes2D.
		for (Node node : nodes) {
			remNode2D(node);
		}
		nodes2D.clear();
	}

	public void addLight(NodeLight node) {
		if (node != null) {
			lights.add(node);
			node.addObserver(this); // get updates about change of position
		}
	}

	public void remLight(NodeLight node) {
		if (node != null) {
			lights.remove(node);
			node.remObserver(this); // stop getting updates about change of position
		}
	}

	// ---------------------------------------
	//  EFFECTS
	// -------------------

	public void addEffect(Effect ef) {
		if (ef != null) {
			effects.add(ef);
		}
	}

	public void remEffect(Effect ef) {
		effects.remove(ef);
	}
}
