package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.MeshMask;
import es.zenrerio.grape.engine.scene.RectSurface;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Representación de una malla compuesta por triángulos, líneas o puntos para el detalle y modelado de figuras.
 */
public class ResMesh extends Resource implements MeshMask{
	/**
	 * Modos de renderizado de la malla
	 */
	public enum DRAW_TYPE { TRIANGLE, LINE, POINT };

	protected DRAW_TYPE drawType =DRAW_TYPE.TRIANGLE;
	/**
	 * Null until setDelegate; render, dispose, getCenter and getBoundingBox all forward to it.
	 */
	protected MeshMask delegate;
	protected ResTexture	texture=null;

	public ResMesh(String id, Settings data){
		super(id, data);
	}

	/**
	 * Used by the static factories; the implicit Resource() call generates an id like "ResMesh[3]"
	 * and an empty Settings.
	 */
	protected ResMesh() { }
	
	@Override
	public void load() {
		//Carga de la textura
		if( texture!=null && !texture.isLoaded() ){
			// The texture is flagged here because ResTexture.load() does not set the flag itself;
			// this stops it being loaded twice.
			texture.load(); texture.setLoaded(true);
		}

		//Carga de los propios vértices
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void render() {
		//Vinculación de la textura
		if(getTexture()!=null)
			getTexture().bind();

		// The texture is bound before drawing so the delegate draws with it.
		delegate.render();
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}

	@Override
	public Vector3 getCenter() {
		return delegate.getCenter();
	}

	@Override
	public BoundingBox getBoundingBox() {
		return delegate.getBoundingBox();
	}

	public void setTexture(ResTexture texture) { this.texture = texture; }

	public ResTexture getTexture(){ return texture; }

	public void setDelegate(MeshMask delegate) {this.delegate = delegate; }

	public MeshMask getDelegate() { return delegate; }
	
	public DRAW_TYPE getDrawType() { return drawType; }

	public void setDrawType(DRAW_TYPE drawType) { this.drawType = drawType; }
	
// Factoría de creación de mallas a partir de figuras
	/**
	 * Creación de una nueva malla a partir de una superficie compuesta por vértices, normales y coordenadas de texturas.
	 * Esta nueva malla se registra en el gestor de recursos.
	 * @param  surface 			Superficie compuesta por vértices, normales y coordenadas de texturas.
	 * @return ResMesh			Recurso malla, ya marcado como cargado.
	 */
	public static ResMesh createMesh(RectSurface surface){
		//Creación de la malla
		ResMesh res = new ResMesh();
		App.deploy().getResourceFactory().create(res, surface);
		// Marked loaded because the factory has already built the vertices; load() is not called
		// on this path.
		res.setLoaded(true);

		//Registro del recurso en el gestor
		App.rm().addResource(res);

		return res;
	}

	/**
	 * Creación de una nueva malla mediante un rectángulo. El plano del rectángulo es XZ.
	 * Esta nueva malla se registra en el gestor de recursos.
	 * @param  rect rectángulo que corresponde al plano X, Z.
	 * @param yPos Y del plano.
	 * @param  tex 			Recurso de textura para texturizar la malla definida por el rectángulo.
	 * @return ResMesh			Recurso malla, ya marcado como cargado.
	 */
	public static ResMesh createRect(Rectangle rect, Float yPos, ResTexture tex){
		//Creación de la malla
		ResMesh res = new ResMesh();
		// Unlike createBox, tex is not stored with setTexture, so render() binds a texture only if
		// the factory set one.
		App.deploy().getResourceFactory().createRect(res, rect, yPos, tex);
		res.setLoaded(true);

		//Registro del recurso en el gestor
		App.rm().addResource(res);
		
		return res;
	}

	/**
	 * Creación de una nueva malla mediante un rectángulo. El plano del rectángulo es XY.
	 * Esta nueva malla se registra en el gestor de recursos.
	 * @param  rect rectángulo que corresponde al plano X, Y.
	 * @param yPos valor de posición que se pasa a la factoría junto al rectángulo.
	 * @param  tex 			Recurso de textura para texturizar la malla definida por el rectángulo.
	 * @return ResMesh			Recurso malla, ya marcado como cargado.
	 */
	public static ResMesh createBox(Rectangle rect, Float yPos, ResTexture tex){
		//Creación de la malla
		ResMesh res = new ResMesh();
		// Builds an XY rectangle despite the method name, and also stores tex so render() binds
		// it.
		App.deploy().getResourceFactory().createRectXY(res, rect, yPos, tex);
		res.setLoaded(true);
		res.setTexture(tex);

		//Registro del recurso en el gestor
		App.rm().addResource(res);

		return res;
	}

	/**
	 * Creación de una nueva malla mediante un punto.
	 * Esta nueva malla se registra en el gestor de recursos.
	 * @param  pos posición del punto.
	 * @return ResMesh			Recurso malla, ya marcado como cargado.
	 */
	public static ResMesh createPoint(Vector3 pos){
		//Creación de los vértices
		ResMesh resPoint = new ResMesh();
		App.deploy().getResourceFactory().createPoint(resPoint, pos);
		// Set after the factory call, so it overrides any draw type the factory may have set.
		resPoint.setDrawType(DRAW_TYPE.POINT);
		resPoint.setLoaded(true);

		//Registro del recurso en el gestor
		App.rm().addResource(resPoint);

		return resPoint;
	}

	/**
	 * Creación de una nueva malla mediante un línea.
	 * Esta nueva malla se registra en el gestor de recursos.
	 * @param pos0 punto inicial
	 * @param pos1 punto final
	 * @return ResMesh			Recurso malla, ya marcado como cargado.
	 */
	public static ResMesh createLine(Vector3 pos0, Vector3 pos1){
		//Creación de los vértices
		ResMesh resLine = new ResMesh();
		App.deploy().getResourceFactory().createLine(resLine, pos0, pos1);
		resLine.setDrawType(DRAW_TYPE.LINE);
		resLine.setLoaded(true);

		//Registro del recurso en el gestor
		App.rm().addResource(resLine);

		return resLine;
	}
}
