/*
 * Renders engine scenes through libGDX and its fixed-function GL10 pipeline. init must run first,
 * since it creates the sprite batch and perspective camera and turns on depth testing. begin loads
 * the camera into the GL matrices. 3D nodes then multiply their transform onto the modelview stack
 * and draw meshes. 2D nodes, whose classes are listed in NODES_2D, are drawn through the
 * SpriteBatch between begin2D and end2D as billboards, using the inverse camera rotation captured
 * in begin2D. Engine font, mesh, texture and UI masks are cast to their GDX classes, so a resource
 * of any other class fails with ClassCastException.
 */
package es.zenrerio.grape.deploy.gdx.graphic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Quaternion;

import es.zenrerio.grape.deploy.gdx.resource.FontGDX;
import es.zenrerio.grape.deploy.gdx.resource.MeshGDX;
import es.zenrerio.grape.deploy.gdx.resource.ShaderGDX;
import es.zenrerio.grape.deploy.gdx.resource.TextureGDX;
import es.zenrerio.grape.deploy.gdx.ui.UIGDX;
import es.zenrerio.grape.deploy.gdx.util.Matrix4GDX;
import es.zenrerio.grape.deploy.gdx.util.Vector3GDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.graphic.Renderer;
import es.zenrerio.grape.engine.graphic.camera.Camera;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeDialog;
import es.zenrerio.grape.engine.node.NodeSprite2D;
import es.zenrerio.grape.engine.node.NodeText;
import es.zenrerio.grape.engine.node.NodeTexture;
import es.zenrerio.grape.engine.resource.ResLight;
import es.zenrerio.grape.engine.resource.mask.FontMask;
import es.zenrerio.grape.engine.resource.mask.MeshMask;
import es.zenrerio.grape.engine.resource.mask.TextureMask;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.ARBShaderObjects;

public class RendererGDX extends Renderer{

	/**
	 * Recreated by resetCamera in init and in every updateCamera call, so any reference held to an
	 * earlier instance stops tracking the view.
	 */
	PerspectiveCamera camera;
	
	SpriteBatch spriteBatch;
	/**
	 * Inverse of the camera view rotation, recomputed on each begin2D and applied by
	 * getTransMatrix to turn 2D nodes toward the viewer.
	 */
	protected Matrix4GDX matRot = new Matrix4GDX();
	
	/**
	 * isNode2D matches these by class identity, so a subclass of one of them is not treated as 2D.
	 */
	protected Class[] NODES_2D = { NodeTexture.class, NodeSprite2D.class, NodeText.class, NodeDialog.class };
	
	public RendererGDX(){
		
	}
	
	/**
	 * Must run before begin, begin2D or any 2D render call, because those use spriteBatch and
	 * camera, which are null until now.
	 */
	public void init() {
		spriteBatch = new SpriteBatch();
		this.resetCamera();
		Gdx.gl.glEnable(GL10.GL_DEPTH_TEST);
		Gdx.gl.glDepthMask(true);
		for(Class c:NODES_2D){
			App.log(c.getSimpleName()+" is 2D");
		}
		
	}
	
	private void resetCamera () {
		// The float cast avoids integer division: an 800x600 window gives 1.333, not 1, so the
		// viewport is 1.333 wide and 1 high.
		float aspectRatio = (float) Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
		camera = new PerspectiveCamera(67, 1f * aspectRatio, 1f);
		camera.near = 0.01f;
		camera.far = 1000f;
	}
	
	public void begin(){
		camera.update();
		// Loads the camera projection and view into GL10, so later glMultMatrixf calls in
		// setTransform compose on top of the view.
		camera.apply(Gdx.gl10);
	}

	public void end(){
		
	}
	
	@Override
	public void draw(UI ui) {
		this.draw((UIGDX)ui.getDelegate());
	}
	
	private void draw(UIGDX ui){
		// Advances UI actions by the frame delta before drawing, so animations reflect this frame.
		ui.act(Gdx.graphics.getDeltaTime());
		ui.draw();
	}
	
	@Override
	public Boolean isNode2D(Class nodeClass){
		Boolean res = false;
		// Stops at the first match; an unlisted class leaves res false.
		for(int i=0; i<NODES_2D.length && !res; i++){
			if(NODES_2D[i] == nodeClass){
				res = true;
			}
		}
		
		return res;
	}
	
	@Override
	public Matrix4 getProjTransMatrix(Node node) {
		// Copies the camera values, then right-multiplies the node's global transform, giving
		// projection × model for that node.
		Matrix4 combinedMatrix = new Matrix4(this.getProjMatrix().getValues());
		combinedMatrix.mul(node.getGlobalTrans().getMatrix());
		return combinedMatrix;
	}
	
	@Override
	public void setTransform(Node node) {
		if (node.isNode2D()) {
			this.setTransform(node,true);
		} else {
			this.setTransform(node,false);
		}
		
	}
	@Override
	public void setTransform(Node node,Boolean as2D) {
		if(as2D){
			this.adjustBatch(node);
		}else{
			Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
			// Uses getTrans rather than getGlobalTrans, so it relies on the modelview stack
			// already holding the parent transforms, kept with pushMatrix and popMatrix.
			Gdx.gl10.glMultMatrixf(node.getTrans().getMatrix().getValues(), 0);
		}
	}
	
	public void begin2D(){
		
		// Half-transparent white tint, which lasts until adjustBatch or setColor replaces it.
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.5f);
		spriteBatch.begin();
		
		Quaternion rot = new Quaternion();
		// Extracts only the rotation of the view matrix; its inverse cancels the camera turn for
		// billboards.
		camera.view.getRotation(rot);
		matRot = new Matrix4GDX(new com.badlogic.gdx.math.Matrix4(rot).inv().getValues());
		// 2D sprites are drawn unlit.
		gl.disable(Renderer.OPENGL_OPTIONS.LIGHTING);
	}
	
	public void end2D(){
		spriteBatch.end();
	} 
	
	@Override
	public void render(FontMask font, String text) {
		this.render((FontGDX)font,text);
	}
	
	@Override
	public void render(FontMask font, String text, float yPos) {
		this.render((FontGDX)font,text,yPos);
		
	}
	
	@Override
	public void render(FontMask font, String text, float yPos, Rectangle bounds){
		// The bounds argument is ignored; the call is the same as the yPos overload.
		this.render((FontGDX)font,text,yPos);
	}
	
	private void render(FontGDX font, String text){
		BitmapFont.TextBounds bounds = font.getBounds(text);
		// Centres the text on the origin: bounds 100 by 20 draw at x -50, y -10.
		font.draw(spriteBatch, text, -.5f * bounds.width, -.5f * bounds.height);
		
	}
	
	private void render(FontGDX font, String text,float yPos){
		
		BitmapFont.TextBounds bounds = font.getBounds(text);
		// Centred horizontally, raised by its own height: yPos 10 with height 20 draws at y 30.
		font.draw(spriteBatch, text, -.5f * bounds.width, yPos + bounds.height);
				
	}

	@Override
	public void render(MeshMask mesh) {
		this.render((MeshGDX)mesh);
	}
	
	private void render(MeshGDX mesh){
		mesh.getMesh().render(mesh.getDrawType());
	}

	@Override
	public void render(TextureMask texture) {
		this.render((TextureGDX)texture, false);
		
	}

	@Override
	public void render(TextureMask texture,Boolean flipX) {
		this.render((TextureGDX)texture, flipX);
	}
	
	public void render(Integer id,ResLight light) {
		// The id offsets GL_LIGHT0, so id 2 selects GL_LIGHT2.
		int lightId = GL10.GL_LIGHT0+id;
			Gdx.gl10.glLightfv(lightId, GL10.GL_AMBIENT, light.getAmbient().toFloatArray(), 0);
			Gdx.gl10.glLightfv(lightId, GL10.GL_DIFFUSE, light.getDiffuse().toFloatArray(), 0);
			Gdx.gl10.glLightfv(lightId, GL10.GL_SPECULAR, light.getSpecular().toFloatArray(), 0);
			
			Vector3 pos = light.getPosition();
			// w is 0 for directional lights, so GL treats the position as a direction, and 1 for
			// positional lights.
			Gdx.gl10.glLightfv(lightId, GL10.GL_POSITION, 
					new float[]{pos.getX(),pos.getY(),pos.getZ(), light.getType()==ResLight.TYPE.DIRECTIONAL ? 0f :1f}, 0);
			
			Gdx.gl10.glLightfv(lightId, GL10.GL_SPOT_DIRECTION, 
					new float[]{light.getSpotDir().getX(),light.getSpotDir().getY(),light.getSpotDir().getZ(),2f}, 0);
			
			Gdx.gl10.glLightf(lightId, GL10.GL_SPOT_CUTOFF, light.getSpotCutoff());
			Gdx.gl10.glLightf(lightId, GL10.GL_SPOT_EXPONENT, light.getSpotExponent());
			
			// Linear attenuation is fixed at 0.1; only the quadratic term comes from the light.
			Gdx.gl10.glLightf(lightId, GL10.GL_LINEAR_ATTENUATION, .1f);
			Gdx.gl10.glLightf(lightId, GL10.GL_QUADRATIC_ATTENUATION, light.getAttenuation());
			
			Gdx.gl10.glEnable(lightId);
	}
	
	private void render(TextureGDX texture,Boolean flipX) {
				
		// The x offset of minus half the width centres the region horizontally on the node, with
		// its bottom edge at y 0; flipX mirrors horizontally only.
		spriteBatch.draw(texture.getTexture(), -texture.getRegionWidth()/2f, 0,
					texture.getRegionWidth(),texture.getRegionHeight(), 
					texture.getRegionX(), texture.getRegionY(),
					texture.getRegionWidth(), texture.getRegionHeight(),flipX, false);
		
	}
	
	public void renderBoundingBox(Node node) {
		this.initDraw(node);
		BoundingBox box = node.getOriginalBoundingBox();
		
		// Visits the box edges as one line strip, which depends on the corner order BoundingBox
		// returns.
		short indices[] = {0,1,2,3, 0,3,7,4, 0,4,5,1, 5,6,7,6,2};
		
		// The mesh is built and disposed on every call, so nothing is kept between frames.
		Mesh boxMesh = new Mesh(true, box.getCorners().length*2, indices.length, VertexAttribute.Position());
		float vertices[] = new float[3 * box.getCorners().length*2];
		int idx = 0;
		for (Vector3 v : box.getCorners()) {
			vertices[idx] = v.getX();
			vertices[idx + 1] = v.getY();
			vertices[idx + 2] = v.getZ();
			idx += 3;
		}
		boxMesh.setVertices(vertices);
		boxMesh.setIndices(indices);
		// Lighting and texturing are switched off so the lines show in the current colour, and
		// this method does not switch them back on.
		Gdx.gl.glDisable(GL10.GL_LIGHTING);
		Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
		boxMesh.render(GL10.GL_LINE_STRIP);
		boxMesh.dispose();
	}
	
	public Color getColorOnScreen(Vector2 screenPos) {
		Color res = new Color();
		
		// Alignment 1 keeps the single-pixel read from being padded.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();

		// Coordinates are GL window coordinates, whose origin is the bottom-left corner.
		Gdx.gl.glReadPixels((int)screenPos.getX(), (int)screenPos.getY(), 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
		short[] intPixels = new short[3];
		//Convert to unsigned short
		for (int i = 0; i < 3; i++) {
			// The mask makes the byte unsigned, so byte -1 becomes 255 and gives 1.0 after
			// division; the alpha that was read is ignored and set to 1.
			intPixels[i] = (short) (pixels.get(i) & 0xFF);
		}
		res.set(intPixels[0]/255f, intPixels[1]/255f, intPixels[2]/255f, 1.0f);
		pixmap.dispose();
		return res;
	}
	
	
	@Override
	public void updateShader(Node node) {
		
	}
	
	@Override
	public void setColor(Color color) {
		// The colour is set on both the batch and the GL10 current colour, so the 2D and 3D paths
		// share the tint.
		spriteBatch.setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
		Gdx.gl10.glColor4f(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
		
	}
	
	public void updateCamera(Camera cam) {
		// A fresh camera starts at the origin, so translating by getPosP places it absolutely
		// rather than adding to the previous frame's position.
		this.resetCamera();
		camera.translate(Vector3GDX.conv(cam.getPosP()));
		camera.lookAt(cam.getPosF().getX(), cam.getPosF().getY(), cam.getPosF().getZ());
		camera.update();
	}
	
	
	protected void adjustBatch(Node node) {
		spriteBatch.setTransformMatrix(this.getTransMatrix(node));
		spriteBatch.setProjectionMatrix(this.getProjMatrix());
		// dist is fixed at 1, so color is 1 and the clamps leave it there, giving an opaque white
		// tint that replaces any earlier setColor on the batch.
		Float dist = (float) 1.0;
		Float color = 1f / dist;
        if(color < 0) color = 0f;
        if(color > 1) color = 1f;
        
        spriteBatch.setColor(color, color, color, 1.0f);
	}
	
	protected com.badlogic.gdx.math.Matrix4 getTransMatrix(Node n){
		// The node's global matrix delegate must be a Matrix4GDX.
		Matrix4GDX matrix = (Matrix4GDX)n.getGlobalMatrix().getDeleg();
		com.badlogic.gdx.math.Matrix4 res = new com.badlogic.gdx.math.Matrix4();
		
		// Only the translation is kept; the node's own rotation and scale are replaced by the
		// camera-facing rotation.
		Vector3 pos = matrix.getTranslation();
		res.translate(Vector3GDX.conv(pos));
		
		// billboard: undo the camera rotation so the node faces the viewer
		res.mul(matRot.getObj());
		// Shrinks pixel-sized sprite units into world units: a 200-pixel texture spans 1 unit.
		res.scale(0.005f, 0.005f, 0.005f);
		return res;
	}
	
	protected com.badlogic.gdx.math.Matrix4 getProjMatrix(){
		// Returns a copy, so setting it on the batch never aliases camera.combined.
		return new com.badlogic.gdx.math.Matrix4(camera.combined.getValues());
	}

	@Override
	public Renderer.OpenGL gl(){
		// A new adapter is built on each call, so the shadersAvailable cache lives only as long as
		// the returned object.
		return new Renderer.OpenGL() {
			
			// null means no probe has run yet.
			private Boolean shadersAvailable = null;
			
			@Override
			public void clear() {
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
				
			}
		
			@Override
			public void pushMatrix() {
				Gdx.gl10.glPushMatrix();
				
			}
		
			@Override
			public void popMatrix() {
				Gdx.gl10.glPopMatrix();
				
			}
		
			@Override
			public void enable(OPENGL_OPTIONS option) {
				// Options without a case here, such as LIGHTING, are ignored.
				switch(option){
				case TEXTURE:
					Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
					break;
				case BLENDING:
					Gdx.gl.glEnable(GL20.GL_BLEND);
					break;
				case CULL_FACE:
					Gdx.gl.glEnable(GL20.GL_CULL_FACE);
					break;
				default:
					break;
				}
				
			}
			
			@Override
			public void disable(OPENGL_OPTIONS option) {
				switch(option){
				case TEXTURE:
					Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
					// Leaves texture unit 0 active after texturing is disabled.
					Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
					break;
				case LIGHTING:
					Gdx.gl.glDisable(GL10.GL_LIGHTING);
					break;
				case BLENDING:
					Gdx.gl.glDisable(GL20.GL_BLEND);
					break;
				case CULL_FACE:
					Gdx.gl.glDisable(GL20.GL_CULL_FACE);
					break;
				default:
					break;
				}
				
			}
		
			@Override
			public void endShader() {
				ShaderGDX.end();
				
			}
		
			@Override
			public void showShadersInfo() {
				App.log(ShaderProgram.getManagedStatus());
				
			}

			private void checkShadersAvailable() {
				Boolean res = shadersAvailable;
				if(res == null){
					
					try{
						// Probes shader support by binding program 0 through LWJGL; any exception
						// marks shaders as unavailable, and the result is cached.
						ARBShaderObjects.glUseProgramObjectARB(0);
						res = true;
					}catch(Exception ex){
						res = false;
					}
					
					shadersAvailable = res;
				}
			}
			
			@Override
			public Boolean shadersAvailable(){
				checkShadersAvailable();
				return shadersAvailable;
			}
			
			@Override
			public void enableLight(int numLight){
				// Only lights 0 to 7 are accepted; other numbers are silently ignored.
				if(numLight > -1 && numLight < 8){
					Gdx.gl10.glEnable(GL10.GL_LIGHT0+numLight);
				}
			}
			
			@Override
			public void disableLight(int numLight){
				if(numLight > -1 && numLight < 8){
					Gdx.gl10.glDisable(GL10.GL_LIGHT0+numLight);
				}
			}

		};
	}
	
}
