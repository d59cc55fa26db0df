package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.TextureMask;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public class ResTexture extends Resource implements TextureMask {
	protected TextureMask delegate = null;

	protected Rectangle rect = null;	
	protected BoundingBox box = null;

	/**
	 * Goes through Resource(), which generates the id and an empty Settings.
	 */
	public ResTexture() { }
	
	/**
	 * Para crear una copia
	 */
	protected ResTexture( ResTexture other){
		// Keeps the same id and the same Settings object. The delegate is copied only when loaded
		// and stays null otherwise.
		super(other.getId(), other.getData());
		if(other.isLoaded())
			setDelegate( other.delegate.copy() );
		this.setLoaded(other.loaded);
	}

	public ResTexture(String id, Settings data) {
		super( id, data);
	}

	@Override
	public void bind() {
		delegate.bind();
	}

	@Override
	public void bind(int index) {
		delegate.bind(index);
	}

	@Override
	public void render() {
		delegate.render();
	}
	
	@Override
	public void render(Boolean flipX) {
		delegate.render(flipX);
	}
	
	@Override
	public void load() {
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}
	
	/**
	 * Se calcula el bounding box a partir de la región de la textura. Está centrado en el eje Y, parte de y=0 y tiene
	 * un ancho y una profundidad proporcionales al ancho de la región y un alto proporcional a su alto.
	 * Sin región, el bounding box queda vacío.
	 */
	private void calcBoundingBox(){
		Rectangle rect = getRegion();
		Vector3 min = new Vector3(), max= new Vector3();

		if(rect!=null){
			// Example: a 400x200 region gives a box from (-1, 0, -1) to (1, 1, 1).
			min = new Vector3(-rect.getWidth()*0.0025f, 0, -rect.getWidth()*0.0025f);
			max = new Vector3(rect.getWidth()*0.0025f, rect.getHeight()*0.005f, rect.getWidth()*0.0025f);
		}

		box = new BoundingBox(min, max);
	}

	public BoundingBox getBoundingBox(){
		// Computed once and cached, so a later setRegion does not update the box.
		if( box==null )
			calcBoundingBox();
		return box;
	}

	public void setDelegate(TextureMask delegate) {	this.delegate = delegate; }

	@Override
	public Vector2 getTexCoordsU(){	return getDelegate().getTexCoordsU(); }

	@Override
	public Vector2 getTexCoordsV(){ return getDelegate().getTexCoordsV(); }

	@Override
	public Rectangle getRegion() {
		Rectangle res = null;
		// Before loading, the region is the "rect" entry of the load data; after loading, it comes
		// from the delegate. setRegion follows the same split.
		if(isLoaded()){
			res = delegate.getRegion();
		} else {
			res = (Rectangle)getData().getObject("rect");
		}
		return res;
	}

	@Override
	public void setRegion(Rectangle rect) {
		if(isLoaded())
			delegate.setRegion(rect);
		else
			getData().put("rect", rect);
	}

	@Override
	public ResTexture copy() {
		//Carga de datos
		Settings data = new Settings();
		// Unlike the copy constructor, this builds a new Settings that holds only "src" and
		// "rect".
		data.put("src", getData().getString("src"));//reutilización de la ruta de fichero de la textura
		data.put("rect", getData().getObject("rect"));//y de la región guardada mientras no está cargada
		
		//crear el recurso no cargado
		ResTexture res = new ResTexture(id, data);

		if(isLoaded())
			res.setDelegate( delegate.copy() );
		res.loaded = isLoaded();

		return res;
	}

	public TextureMask getDelegate(){ return delegate; }

	@Override
	public String toString() {
		return super.toString();
	}
}
