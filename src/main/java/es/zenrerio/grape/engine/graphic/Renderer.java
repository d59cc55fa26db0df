package es.zenrerio.grape.engine.graphic;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.graphic.camera.Camera;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.resource.ResLight;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.Resource;
import es.zenrerio.grape.engine.resource.mask.FontMask;
import es.zenrerio.grape.engine.resource.mask.MeshMask;
import es.zenrerio.grape.engine.resource.mask.TextureMask;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.ui.Window;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Abstract Class to be used by renderers (OpenGL / JoglRenderer).
 * 
 *
 */
public abstract class Renderer {

	public enum OPENGL_OPTIONS {
		TEXTURE, LIGHTING, BLENDING, CULL_FACE
	};

	// ----------------------------------------------------------
	// OpenGL - should be implementable (at least) in JOGL and AWT 
	public interface OpenGL {
		void clear();

		void pushMatrix();

		void popMatrix();

		void enable(OPENGL_OPTIONS option);

		void disable(OPENGL_OPTIONS option);

		void endShader();

		void showShadersInfo();

		Boolean shadersAvailable();

		void enableLight(int id);

		void disableLight(int id);
	}

	// ---------------------------
	// PICKING
	public enum PICKING_MODE {
		NONE, DETECT_OBJECT, DETECT_POSITION
	}

	// ---------------------------
	// -------------------------
	// INTERNAL VARIABLES
	// shaders
	protected ResShader commonShader = null;
	protected Boolean shadersEnabled = false;

	// picking
	private PICKING_MODE picking = PICKING_MODE.NONE;

	// OpenGL
	public final OpenGL gl = gl();

	// ---------------------------
	// RENDERING - implementable in OpenGL / JOGL
	public abstract void init();

	public abstract void begin2D();

	public abstract void end2D();

	public abstract void begin(); // begin

	public abstract void end(); // end

	/**
	 * Defaults only log an error, so a renderer that does not override a method draws nothing for
	 * it.
	 */
	public void draw(UI ui) { // draw base UI
		App.err("UI renderer not implemented");
	}

	public abstract Matrix4 getProjTransMatrix(Node node);

	// ---------------------------
	// NODES
	public void draw(Window window) {
		App.err("Window renderer not implemented");
	}

	public abstract Boolean isNode2D(Class node);

	public abstract void setTransform(Node node);

	public abstract void setTransform(Node node, Boolean inUse);

	// ---------------------------
	// dummy classes - should be implementable in OpenGl
	protected void beginShader() {
		// Without a common shader this does nothing.
		if (commonShader != null) {
			commonShader.begin();
			if (commonShader.getUniformFuncs() != null) // not from config
				commonShader.getUniformFuncs().onBegin(); // TODO: not cool - called every time shaded is used, optimize
		}
	}

	protected void endShader() {
		if (gl.shadersAvailable()) {
			gl.endShader();
		}
	}

	public void enableShaders() {
		// When shaders are unavailable, the flag stays false and no shader is started.
		if (gl.shadersAvailable()) {
			shadersEnabled = true;
			beginShader();
		}
	}

	public void disableShaders() {
		// The flag is cleared even when shaders are unavailable, but endShader is only forwarded
		// when they are available.
		shadersEnabled = false;
		endShader();
	}

	// ---------------------------
	// DRAWING
	public void initDraw(Node node) {

		// The shader is updated only for 3D nodes outside picking passes. The transform is always
		// applied.
		if (getPicking() == PICKING_MODE.NONE && !node.isNode2D())
			updateShader(node);

		setTransform(node);
		if (commonShader != null && commonShader.getUniformFuncs() != null) // not from config
			commonShader.getUniformFuncs().onRender(node); // TODO: not cool - called every time shaded is used, optimize

	}

	public abstract void updateShader(Node node);

	// FIXME: refactor resources as nodes and use renderer.draw(node) instead of per resource types

	public void render(FontMask font, String text) {
		App.err("Font renderer not implemented");
	}

	public void render(FontMask font, String text, float yOffset) {
		App.err("Font renderer not implemented");
	}

	public void render(FontMask font, String text, float yOffset, Rectangle bounds) {
		App.err("Font renderer not implemented");
	}

	public void render(MeshMask mesh) {
		App.err("Mesh renderer not implemented");
	}

	public void render(TextureMask texture) { // TODO: make 2D and use camera only for 3D
		App.err("Texture renderer not implemented");
	}

	public void render(TextureMask texture, Boolean isNode2D) { // TODO: make 2D and use camera only for 3D
		App.err("Texture renderer not implemented");
	}

	public void render(Integer lightId, ResLight light) { // TODO: implement
		App.err("Light renderer not implemented");
	}

	public void renderBoundingBox(Node node) { // TODO: implement
		App.err("BoundingBox renderer not implemented");
	}

	// ---------------------------
	// COMMON - implementable in OpenGL / JOGL
	public abstract Color getColorOnScreen(Vector2 screenPos);

	// DEVELOPMENT
	public abstract void updateCamera(Camera cam);

	public abstract void setColor(Color color);

	// shader
	public void setShader(ResShader res) {
		// null is ignored and the previous shader is kept.
		if (res != null)
			commonShader = res;
	}

	public void setShader(String id) {
		Resource r = App.rm().getResource(id);
		// An id that is not a shader resource leaves the current shader unchanged.
		if (r instanceof ResShader)
			setShader((ResShader) r);
	}

	public ResShader getShader() {
		return commonShader;
	}

	// TODO: move somewhere less global ?

	// picking
	public Boolean isPicking() {
		return (picking != PICKING_MODE.NONE) ? true : false;
	}

	public PICKING_MODE getPicking() {
		return picking;
	}

	public void setPicking(PICKING_MODE picking) {
		this.picking = picking;
	}

	// HELPER
	public abstract OpenGL gl(); // to be overriden

}
