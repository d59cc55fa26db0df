/*
 * Renders engine nodes through libGDX's GL20 pipeline. init gives each engine shader a callback
 * that sets its per-node uniforms, builds a SpriteBatch that holds a single sprite, creates a
 * fixed 16:9 perspective camera and enables depth testing. 3D passes run between begin and end,
 * and swap in a picking shader when the picking mode asks for one. 2D passes run between begin2D
 * and end2D, where textures and text go through the SpriteBatch. begin2D stores the inverse camera
 * view rotation in matRot, and getTransMatrix reads it to turn each 2D node toward the camera.
 * updateCamera rebuilds the camera from an engine camera.
 */
package es.zenrerio.grape.deploy.gdx.graphic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Quaternion;

import es.zenrerio.grape.deploy.gdx.resource.FontGDX;
import es.zenrerio.grape.deploy.gdx.resource.MeshGDX;
import es.zenrerio.grape.deploy.gdx.resource.ShaderGDX;
import es.zenrerio.grape.deploy.gdx.resource.ShaderGDX_GL20;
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
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.ShaderUniformFunctions;
import es.zenrerio.grape.engine.resource.mask.FontMask;
import es.zenrerio.grape.engine.resource.mask.MeshMask;
import es.zenrerio.grape.engine.resource.mask.TextureMask;
import es.zenrerio.grape.engine.ui.UI;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector3;

import java.io.Serializable;

public class RendererGDX_GL20 extends RendererGDX implements Serializable
{
	// -------------------------------------------------------------------------
	private static final Vector3 DEFAULT_2D_SCALE = new Vector3( 0.005F , 0.005F , 0.005F );
	/**
	 * Holds the inverse of the camera view rotation, which equals the camera's own orientation. It
	 * is rebuilt on each begin2D and read by getTransMatrix, so 2D nodes face the camera.
	 */
	protected Matrix4GDX matRot = new Matrix4GDX();
	/**
	 * Node classes that isNode2D reports as 2D. The match is by exact class, so subclasses of
	 * these are not counted. init logs each entry.
	 */
	protected Class[] NODES_2D = new Class[]{NodeTexture.class, NodeSprite2D.class, NodeText.class, NodeDialog.class};

	// -------------------------------------------------------------------------
	@Override
	public void init()
	{
		// Asigna a cada shader la funcion que fija sus uniformes antes de renderizar un nodo
		ResShader.getShader2D().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader2D() )
		{
			@Override
			public void onRender( Node node )
			{
				// Only the tint is set here, because the SpriteBatch supplies the projection and
				// transform uniforms for 2D drawing.
				this.getShader().setUniformf( "u_color" , node.getColor() );
			}
		} );

		ResShader.getShader2DPickObject().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader2DPickObject() )
		{
			@Override
			public void onRender( Node node )
			{
				// The object-picking pass draws each 2D node in its own id color instead of its
				// normal color.
				this.getShader().setUniformf( "u_color_id" , node.getColorId() );
			}
		} );

		// The 2D position-picking shader gets no per-node uniforms beyond what the SpriteBatch
		// sets.
		ResShader.getShader2DPickPosition().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader2DPickPosition() )
		{
		} );

		ResShader.getShader3D_LT().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3D_LT() )
		{
			@Override
			public void onRender( Node node )
			{
				// Builds camera projection·view times the node's global transform, the same
				// product getProjTransMatrix returns. It is rebuilt for every node because each
				// node has its own transform.
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );
				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				Vector3 pos = App.drawer().getCamera().getPosF().copy();
				// The vector sent as u_camPos is the camera's look-at point minus the node centre
				// shifted by (-0.6, 0, -0.35). For a centre of (1,0,1) and a target of (0,0,0),
				// that gives (0,0,0) - (0.4,0,0.65) = (-0.4,0,-0.65).
				pos.sub( node.getCenterPos().copy().add( -0.6F , 0 , -0.35F ) );
				// Adds one to the "shader_perc" setting, so a setting of 0 reaches the shader as
				// 1.
				this.getShader().setUniformf( "u_perc_" , App.settings().getFloat( "shader_perc" ) + 1 );
				this.getShader().setUniformf( "u_camPos" , pos );
				this.getShader().setUniformf( "u_color" , node.getColor() );
			}
		} );

		ResShader.getShader3D_LX().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3D_LX() )
		{
			@Override
			public void onRender( Node node )
			{
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );
				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				Vector3 pos = App.drawer().getCamera().getPosF().copy();
				// Unlike the LT shader, this passes the camera look-at point with no offset from
				// the node.
				this.getShader().setUniformf( "u_camPos" , pos );
				this.getShader().setUniformf( "u_color" , node.getColor() );
			}
		} );


		ResShader.getShader3D_XT().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3D_XT() )
		{
			@Override
			public void onRender( Node node )
			{
				// The XT and XX shaders take only the combined matrix and the node color.
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );
				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				this.getShader().setUniformf( "u_color" , node.getColor() );
			}
		} );

		ResShader.getShader3D_XX().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3D_XX() )
		{
			@Override
			public void onRender( Node node )
			{
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );
				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				this.getShader().setUniformf( "u_color" , node.getColor() );
			}
		} );


		ResShader.getShader3DPickObject().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3DPickObject() )
		{
			@Override
			public void onRender( Node node )
			{
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );

				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				// The 3D object-picking pass draws each mesh in its node's id color.
				this.getShader().setUniformf( "u_color_id" , node.getColorId() );
			}
		} );

		ResShader.getShader3DPickPosition().setUniformFuncs( new ShaderUniformFunctions( ResShader.getShader3DPickPosition() )
		{
			@Override
			public void onRender( Node node )
			{
				final Matrix4 combined = new Matrix4( RendererGDX_GL20.this.getProjMatrix().getValues() );
				combined.mul( node.getGlobalTrans().getMatrix() );

				this.getShader().setUniformMatrix( "u_projTrans" , combined );
				// Both values come from the original bounding box, which is in the node's local
				// space. That is the space the mesh vertices are in before u_projTrans moves them.
				this.getShader().setUniformf( "u_dimensions" , node.getOriginalBoundingBox().getDimensions() );
				this.getShader().setUniformf( "u_min" , node.getOriginalBoundingBox().getMin() );
			}
		} );

		// The cast compiles only because ShaderGDX_GL20 is a ShaderProgram. With a capacity of one
		// sprite, the batch flushes before each new sprite, so every sprite is drawn with the
		// uniforms and transform current at its turn.
		ShaderProgram shader = (ShaderGDX_GL20)ResShader.getShader2D().getDelegate();
		spriteBatch = new SpriteBatch( 1 );
		spriteBatch.setShader( shader );
		// The camera must exist before begin calls camera.update or adjustBatch reads its
		// matrices.
		resetCamera();

		// Depth testing with depth writes turned on lets nearer 3D geometry hide farther geometry.
		Gdx.gl.glEnable( GL20.GL_DEPTH_TEST );
		Gdx.gl.glDepthMask( true );
		Gdx.gl.glEnable( GL10.GL_NORMALIZE );

		for( Class c : NODES_2D )
		{
			App.log( c.getSimpleName() + " is 2D" );
		}

		// A missing GL20 context is only logged, and init still finishes.
		if( Gdx.app.getGraphics().getGL20() == null )
		{
			App.err( "GL 20 not found" );
		}
	}

	/**
	 * Obtiene la matriz de transformacion de proyeccion para un nodo concreto
	 *
	 * @param node a obtener la matriz
	 */
	@Override
	public Matrix4 getProjTransMatrix( Node node )
	{
		// Multiplies camera projection·view by the node's global transform, which maps the node's
		// local vertices to clip space.
		Matrix4 res = new Matrix4( getProjMatrix().getValues() );
		res.mul( node.getGlobalTrans().getMatrix() );
		return res;
	}

	/**
	 * Reset de la cámara
	 */
	private void resetCamera()
	{
		float aspectRatio = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();
		aspectRatio = 16.0F / 9.0F;
		// Builds a fresh camera with a 67-degree field of view and a 16:9 viewport, about 1.78 by
		// 1. Any earlier translate or lookAt is dropped, and updateCamera reapplies them.
		camera = new PerspectiveCamera( 67.0F , 1.0F * aspectRatio , 1.0F );
		camera.near = 0.01F;
		camera.far = 1000F;
	}

	/**
	 * Inicia el renderizador para objetos 3D
	 */
	@Override
	public void begin()
	{
		// With picking set to NONE, the current shader is kept. Otherwise the matching 3D picking
		// shader replaces it for the whole pass.
		if( getPicking() == PICKING_MODE.DETECT_OBJECT )
		{
			setShader( ResShader.getShader3DPickObject() );
		}
		else if( getPicking() == PICKING_MODE.DETECT_POSITION )
		{
			setShader( ResShader.getShader3DPickPosition() );
		}

		// Recomputes camera.combined, which getProjMatrix copies for every node drawn in this
		// pass.
		camera.update();
		beginShader();
	}

	@Override
	public void end()
	{
		endShader();
	}

	/**
	 * begin
	 * Inicia el renderizador para objetos 2D
	 */
	@Override
	public void begin2D()
	{
		// Texture unit 0 is made active before the SpriteBatch binds sprite textures.
		Gdx.gl.glActiveTexture( GL20.GL_TEXTURE0 );

		// Chooses the 2D shader that fits the picking mode and hands its program to the
		// SpriteBatch before begin.
		if( getPicking() == PICKING_MODE.NONE )
		{
			setShader( ResShader.getShader2D() );
			spriteBatch.setShader( getShaderGDX() );
		}
		else if( getPicking() == PICKING_MODE.DETECT_OBJECT )
		{
			setShader( ResShader.getShader2DPickObject() );
			spriteBatch.setShader( getShaderGDX() );
		}
		else if( getPicking() == PICKING_MODE.DETECT_POSITION )
		{
			setShader( ResShader.getShader2DPickPosition() );
			spriteBatch.setShader( getShaderGDX() );
		}

		// A white batch color leaves all tinting to the u_color uniform.
		spriteBatch.setColor( 1 , 1 , 1 , 1 );
		spriteBatch.begin();
		Quaternion rot = new Quaternion();
		// Takes only the rotation part of the view matrix and inverts it, so matRot cancels the
		// camera's rotation for 2D nodes.
		camera.view.getRotation( rot );
		matRot = new Matrix4GDX( new com.badlogic.gdx.math.Matrix4( rot ).inv().getValues() );
		// 2D sprites and text are drawn without lighting.
		gl.disable( Renderer.OPENGL_OPTIONS.LIGHTING );
	}

	@Override
	public void end2D()
	{
		// Ending the batch draws any sprite still queued.
		spriteBatch.end();
	}

	@Override
	public void draw( UI ui )
	{
		// The engine UI wraps a libGDX stage-like object, which is drawn directly.
		draw( (UIGDX)ui.getDelegate() );
	}

	/**
	 * Se encarga de pintar los elemetos de la UI
	 *
	 * @param ui
	 */
	private void draw( UIGDX ui )
	{
		// Actualiza los elementos y los pinta
		ui.act( Gdx.graphics.getDeltaTime() );
		// act runs first, so UI elements advance by this frame's delta before they are drawn.
		ui.draw();
	}

	@Override
	public void initDraw( Node node )
	{
		super.initDraw( node );
	}

	@Override
	public void setTransform( Node node )
	{
		// Sends 2D nodes to the batch transform path; 3D nodes fall through to the no-op branch.
		if( node.isNode2D() )
		{
			setTransform( node , true );
		}
		else
		{
			setTransform( node , false );
		}
	}

	@Override
	public void setTransform( Node node , Boolean as2D )
	{
		// 3D nodes need nothing here, because their transform reaches the GPU as u_projTrans in
		// the shader callbacks.
		if( as2D )
		{
			adjustBatch( node );
		}
	}

	/**
	 * Rinde objetos "FontMask"
	 *
	 * @param font: Elemento que guarda la fuente y su almacenamiento
	 * @param text: Texto a mostar
	 */
	@Override
	public void render( FontMask font , String text )
	{
		render( (FontGDX)font , text );
	}

	/**
	 * Rinde objetos "FontMask"
	 *
	 * @param font: Elemento que guarda la fuente y su almacenamiento
	 * @param text: Texto a mostar
	 */
	private void render( FontGDX font , String text )
	{
		// Centres the text horizontally on the node origin and places its top at 50 plus the text
		// height. A text 80 wide and 20 high is drawn at x = -40, top y = 70.
		BitmapFont.TextBounds bounds = font.getBounds( text );
		font.drawMultiLine( spriteBatch , text , -0.5F * bounds.width , 50.0F + bounds.height );
	}

	/**
	 * Rinde objetos "FontMask"
	 *
	 * @param font:   Elemento que guarda la fuente y su almacenamiento
	 * @param text:   Texto a mostar
	 * @param y:      Altura donde se pinta
	 * @param bounds: Rectangulo usado para anclar el texto
	 */
	@Override
	public void render( FontMask font , String text , float y , Rectangle bounds )
	{
		render( (FontGDX)font , text , y , bounds );
	}

	/**
	 * Rinde objetos "FontMask"
	 *
	 * @param font: Elemento que guarda la fuente y su almacenamiento
	 * @param text: Texto a mostar
	 * @param y:    Altura donde se pinta
	 */
	@Override
	public void render( FontMask font , String text , float y )
	{
		render( (FontGDX)font , text , y );
	}

	/**
	 * Rinde objetos "Text"
	 *
	 * @param font: Elemento que guarda la fuente y su almacenamiento
	 * @param text: Texto a mostar
	 * @param y:    Altura donde se pinta
	 */
	protected void render( FontGDX font , String text , float y )
	{
		// Measures all lines of the text, centres it horizontally and places its top at y plus its
		// height. Width 120, height 30 and y = 10 give x = -60, top y = 40.
		BitmapFont.TextBounds bounds = font.getMultiLineBounds( text );
		font.drawMultiLine( spriteBatch , text , -0.5F * bounds.width , y + bounds.height , 0 , BitmapFont.HAlignment.LEFT );
	}

	/**
	 * Rinde objetos "Text"
	 *
	 * @param font:    Elemento que guarda la fuente y su almacenamiento
	 * @param text:    Texto a mostar
	 * @param y:       Altura donde se pinta
	 * @param boundsR: Rectangulo representativo usado para anclar el texto
	 */
	protected void render( FontGDX font , String text , float y , Rectangle boundsR )
	{
		// Uses the caller's rectangle size instead of measuring the text, so several texts can
		// share one anchor.
		BitmapFont.TextBounds bounds = new BitmapFont.TextBounds();
		bounds.height = boundsR.getHeight();
		bounds.width = boundsR.getWidth();
		font.drawMultiLine( spriteBatch , text , -0.5F * bounds.width , y + bounds.height , 0 , BitmapFont.HAlignment.LEFT );
	}

	/**
	 * Rinde objetos "MeshMask"
	 *
	 * @param mesh: Malla a pintar
	 */
	@Override
	public void render( MeshMask mesh )
	{
		render( (MeshGDX)mesh );
	}

	/**
	 * Rinde objetos "MeshMask"
	 *
	 * @param mesh: Malla a pintar
	 */
	private void render( MeshGDX mesh )
	{
		// Draws with the program of the shader current at this moment, so begin or updateShader
		// must already have set and started it. The mesh supplies its own primitive type.
		mesh.getMesh().render( getShaderGDX() , mesh.getDrawType() );
	}

	/**
	 * Rinde objetos "Texture"
	 *
	 * @param texMask: Elemento que guarda la textura
	 */
	@Override
	public void render( TextureMask texMask )
	{
		// Textures are drawn unflipped unless a flip is asked for.
		render( (TextureGDX)texMask , false );
	}

	/**
	 * Rinde objetos "Texture"
	 *
	 * @param texMask: Elemento que guarda la textura
	 * @param flip:    Voltear horizontalmente
	 */
	@Override
	public void render( TextureMask texMask , Boolean flip )
	{
		render( (TextureGDX)texMask , flip );
	}

	/**
	 * Rinde objetos "Light"
	 *
	 * @param id:    Identificador de la luz
	 * @param light: Luz
	 */
	@Override
	public void render( Integer id , ResLight light )
	{
		int lightId = GL10.GL_LIGHT0 + id;
	}

	/**
	 * Rinde objetos "Texture"
	 *
	 * @param texMask: Elemento que guarda la textura
	 * @param flip:    Voltear horizontalmente
	 */
	private void render( TextureGDX texMask , Boolean flip )
	{
		// Draws the region at its own size, with its left edge at minus half its width and its
		// bottom at 0, so it is centred horizontally on the node origin. A 64-wide region covers x
		// from -32 to 32. The flip mirrors it along x.
		spriteBatch.draw( texMask.getTexture() , -texMask.getRegionWidth() / 2.0F , 0 , texMask.getRegionWidth() , texMask.getRegionHeight() , texMask.getRegionX() , texMask.getRegionY() , texMask.getRegionWidth() , texMask.getRegionHeight() , flip , false );
	}

	/**
	 * Rinde cajas delimitadoras de un nodo
	 */
	@Override
	public void renderBoundingBox( Node node )
	{
		BoundingBox b = node.getOriginalBoundingBox();
		final Matrix4 combined = new Matrix4( getProjMatrix().getValues() );
		combined.mul( node.getGlobalTrans().getMatrix() );

		// Each index names a corner by its position in getCorners(), from 0 to 7.
		short[] indices = new short[]{0, 1, 2, 3, 0, 3, 7, 4, 0, 4, 5, 1, 5, 6, 7, 6, 2};

		Mesh m = new Mesh( true , b.getCorners().length * 2 , indices.length , VertexAttribute.Position() );
		float[] vertices = new float[3 * b.getCorners().length * 2];

		// Packs each corner as an x, y, z triple, so i moves forward by 3 for every corner.
		int i = 0;
		for( Vector3 v : b.getCorners() )
		{
			vertices[i + 0] = v.getX();
			vertices[i + 1] = v.getY();
			vertices[i + 2] = v.getZ();
			i += 3;
		}

		m.setVertices( vertices );
		m.setIndices( indices );

		Gdx.gl.glDisable( GL10.GL_LIGHTING );
		Gdx.gl.glDisable( GL20.GL_TEXTURE_2D );
		// The mesh lives only for this call, and its GPU buffers are released here.
		m.dispose();
	}

	@Override
	public void setColor( Color color )
	{
	}

	@Override
	public void updateCamera( Camera cam )
	{
		resetCamera();
		// Translation in libGDX is relative, which is why the camera is reset first. Starting from
		// the origin, a posP of (0,2,5) puts the camera exactly at (0,2,5) before it turns to look
		// at posF.
		camera.translate( Vector3GDX.conv( cam.getPosP().copy() ) );
		camera.lookAt( cam.getPosF().getX() , cam.getPosF().getY() , cam.getPosF().getZ() );
	}

	private ShaderGDX_GL20 getShaderGDX()
	{
		// Unwraps the common shader into the libGDX program that meshes and the SpriteBatch draw
		// with.
		return (ShaderGDX_GL20)commonShader.getDelegate();
	}

	@Override
	public void updateShader( Node node )
	{
		// Only 3D nodes with their own shader switch it. A null shader keeps the current one, and
		// the same shader is not begun again.
		if( !node.isNode2D() )
		{
			ResShader newShader = node.getShader();
			if( newShader != null )
			{
				if( getShader() != newShader )
				{
					setShader( newShader );
					if( !node.isNode2D() )
					{
						getShader().begin();
					}
				}
			}
		}
	}

	@Override
	protected void adjustBatch( Node node )
	{
		// Every 2D node sets both matrices on the batch, because the single-sprite batch draws
		// each sprite with whatever matrices are current at that moment.
		this.spriteBatch.setTransformMatrix( getTransMatrix( node ) );
		this.spriteBatch.setProjectionMatrix( getProjMatrix() );
	}

	/**
	 * Obtiene la matriz de transformacion de un nodo.
	 *
	 * @param n: El nodo del que obtener la matriz
	 * @return Matrix de transformacion
	 */
	@Override
	protected com.badlogic.gdx.math.Matrix4 getTransMatrix( Node n )
	{
		// Only the translation of the node's global matrix is used. The node's own rotation is
		// replaced by the camera-facing matRot.
		Matrix4GDX matrix = (Matrix4GDX)n.getGlobalMatrix().getDeleg();
		com.badlogic.gdx.math.Matrix4 res = new com.badlogic.gdx.math.Matrix4();
		Vector3 pos = matrix.getTranslation();

		res.translate( Vector3GDX.conv( pos ) );
		// The order is T·R·S. Scaling happens first in local space, then the camera-facing
		// rotation, then the move to the node position. A node scale of 2 gives 2 * 0.005 = 0.01
		// per unit.
		res.mul( matRot.getObj() );

		res.scale( DEFAULT_2D_SCALE.x * n.getScale().x , DEFAULT_2D_SCALE.y * n.getScale().y , DEFAULT_2D_SCALE.z * n.getScale().z );

		return res;
	}

	/**
	 * Obtiene la matriz de transformacion de proyeccion/vista.
	 *
	 * @return Matriz de proyeccion
	 */
	@Override
	protected com.badlogic.gdx.math.Matrix4 getProjMatrix()
	{
		// Returns a new matrix built from camera.combined's values, so callers can multiply it
		// without changing the camera.
		return new com.badlogic.gdx.math.Matrix4( camera.combined.getValues() );
	}

	// -------------------------------------------------------------------------
	@Override
	public OpenGL gl()
	{
		// Each call creates a new object, so the shadersAvailable cache is not shared between
		// calls.
		return new OpenGL()
		{
			private Boolean shadersAvailable = null;

			@Override
			public void clear()
			{
				// Clears the color and depth buffers together, so depth testing starts fresh each
				// frame.
				Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT );
			}

			// The GL20 pipeline has no fixed matrix stack. Transforms reach shaders as u_projTrans
			// instead, so push and pop do nothing here.
			@Override
			public void pushMatrix()
			{
			}

			@Override
			public void popMatrix()
			{
			}

			@Override
			public void enable( OPENGL_OPTIONS opengl_option )
			{
				// Maps each engine option to a GL capability, and options with no case are
				// ignored.
				switch( opengl_option )
				{
					case TEXTURE:
						Gdx.gl.glEnable( GL20.GL_TEXTURE_2D );
						break;
					case LIGHTING:
						Gdx.gl.glEnable( GL10.GL_LIGHTING );
						break;
					case BLENDING:
						Gdx.gl.glEnable( GL20.GL_BLEND );
						break;
					case CULL_FACE:
						Gdx.gl.glEnable( GL20.GL_CULL_FACE );
						break;
					default:
						break;
				}
			}

			@Override
			public void disable( OPENGL_OPTIONS opengl_option )
			{
				switch( opengl_option )
				{
					case TEXTURE:
						Gdx.gl.glDisable( GL20.GL_TEXTURE_2D );
						break;
					case LIGHTING:
						Gdx.gl.glDisable( GL10.GL_LIGHTING );
						break;
					case BLENDING:
						Gdx.gl.glDisable( GL20.GL_BLEND );
						break;
					case CULL_FACE:
						Gdx.gl.glDisable( GL20.GL_CULL_FACE );
						break;
					default:
						break;
				}
			}

			@Override
			public void endShader()
			{
				ShaderGDX.end();
			}

			private void checkShadersAvailable()
			{
				Boolean res = this.shadersAvailable;
				if( res == null )
				{
					res = false;
					this.shadersAvailable = res;
				}
			}

			@Override
			public void showShadersInfo()
			{
			}

			@Override
			public Boolean shadersAvailable()
			{
				// Stores false on the first call, so this reports false.
				Boolean res = this.shadersAvailable;
				if( res == null )
				{
					res = false;
					this.shadersAvailable = res;
				}
				return res;
			}

			@Override
			public void enableLight( int numLight )
			{
				// Accepts lights 0 to 7 only. For example, 3 enables GL_LIGHT0 + 3, while -1 or 8
				// are ignored.
				if( numLight > -1 && numLight < 8 )
				{
					Gdx.gl.glEnable( GL10.GL_LIGHT0 + numLight );
				}
			}

			@Override
			public void disableLight( int numLight )
			{
				if( numLight > -1 && numLight < 8 )
				{
					Gdx.gl.glDisable( GL10.GL_LIGHT0 + numLight );
				}
			}
		};
	}

	@Override
	public Boolean isNode2D( Class nodeClass )
	{
		Boolean res = false;

		// Stops at the first exact class match. A class outside NODES_2D, a subclass included,
		// gives false.
		for( int i = 0; i < NODES_2D.length && !res; i++ )
		{
			if( NODES_2D[i] == nodeClass )
			{
				res = true;
			}
		}

		return res;
	}

} // End RendererGDX_GL20
