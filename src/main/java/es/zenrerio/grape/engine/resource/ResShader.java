package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.ShaderMask;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Recurso de tipo shader.
 * <p>
 * Clase que funciona como wrapper {@link ShaderMask}: delega el uso del shader y el envío de uniformes en su implementación concreta.
 * Mantiene además el código del vertex/fragment shader cuando se define inline y las funciones de uniformes asociadas.
 */
public class ResShader extends Resource implements ShaderMask {
	//intrinsec codes
	public static final String SRC_VS_CODE = "srcVS";
	public static final String SRC_FS_CODE = "srcFS";

	/**
	 * @param resId
	 * @return ResShader shader
	 */
	public static ResShader get(String resId){
		// If the id belongs to a resource of another type, the cast throws ClassCastException.
		return (ResShader)App.rm().getResource(resId);
	}

	/**
	 * @return ResShader shader2d
	 */
	public static ResShader getShader2D(){  return (ResShader)App.rm().getResource("shader2D"); }

	/**
	 * @return ResShader shader2D
	 */
	public static ResShader getShader2DPickObject(){ return (ResShader)App.rm().getResource("shader2D_pick_object"); }

	/**
	 * @return ResShader shader2D
	 */
	public static ResShader getShader2DPickPosition(){ return (ResShader)App.rm().getResource("shader2D_pick_position"); }

	/**
	 * @return ResShader shader3D de efectos.
	 */
	public static ResShader getShader3D_LT(){  return (ResShader)App.rm().getResource("shader3D_effect"); }

	/**
	 * @return ResShader shader3D_L_X.
	 */
	public static ResShader getShader3D_LX(){  return (ResShader)App.rm().getResource("shader3D_L_X"); }
	
	/**
	 * @return ResShader shader3D_X_T.
	 */
	public static ResShader getShader3D_XT(){  return (ResShader)App.rm().getResource("shader3D_X_T"); }

	/**
	 * @return ResShader shader3D_X_X.
	 */
	public static ResShader getShader3D_XX(){  return (ResShader)App.rm().getResource("shader3D_X_X"); }

	/**
	 * @return ResShader shader3D_pick
	 */
	public static ResShader getShader3DPickObject(){ return (ResShader)App.rm().getResource("shader3D_pick_object"); }
	
	/**
	 * @return ResShader shader3D_pick
	 */
	public static ResShader getShader3DPickPosition(){ return (ResShader)App.rm().getResource("shader3D_pick_position"); }

	//ShaderProgram
	//precompilados o bien inline
	public String vert = null;//código del vertex shader
	public String frag = null;//código del fragment shader
	/**
	 * Set only by the four-argument constructor or by setUniformFuncs; otherwise null.
	 */
	private ShaderUniformFunctions uniformFuncs = null;

	/**
	 * Null until setDelegate; begin, dispose and every setUniform call throw NullPointerException
	 * before that.
	 */
	private ShaderMask delegate;

	public ResShader(String id, Settings data) {
		super(id, data);
	}
	
	/**
	 * Nuevo shader determinado a partir de un vert y frag shaders adaptado a una implementación concreta de la librería. 
	 * @param id identificador
	 * @param vert Source Code String
	 * @param fragment Source Code String
	 * @param funcs funciones de uniformes
	 */
	public ResShader(String id, String vert, String fragment, ShaderUniformFunctions funcs) {
		// Registered with the manager but not loaded, so isLoaded() stays false until the caller
		// loads it.
		super(id, new Settings());
		setUniformFuncs(funcs);
		this.setVert(vert);	this.setFrag(fragment);
		App.rm().addResource(this);
	}

	/**
	 * Nuevo shader determinado a partir de un vert y frag shaders; se registra y se carga inmediatamente.  
	 * @param id identificador
	 * @param vert Source Code String
	 * @param fragment Source Code String
	 */
	public ResShader(String id, String vert, String fragment) {
		// Passes null data, so getData() returns null for this shader and uniformFuncs stays null.
		super(id, null);
		this.setVert(vert);	this.setFrag(fragment);
		// Registration comes before load(), so the resource is already in the manager when the
		// factory runs.
		App.rm().addResource(this);
		this.load();
		// Set after load() because load() does not set the flag itself.
		setLoaded(true);
	}

	@Override
	public void begin() {
		delegate.begin();
	}

	@Override
	public void load() {
		// The loaded flag is not set here.
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}


	@Override
	public void setUniformi(String name, int value){
		delegate.setUniformi(name, value);
	}

	@Override
	public void setUniformi(String name, int value1, int value2) {
		delegate.setUniformi(name, value1, value2);
	}

	@Override
	public void setUniformi(String name, int value1, int value2, int value3) {
		delegate.setUniformi(name, value1, value2, value3);
	}

	@Override
	public void setUniformi(String name, int value1, int value2, int value3, int value4) {
		delegate.setUniformi(name, value1, value2, value3, value4);
	}

	@Override
	public void setUniformf(String name, float value) {
		delegate.setUniformf(name, value);
	}

	@Override
	public void setUniformf(String name, float value1, float value2) {
		delegate.setUniformf(name, value1, value2);
	}

	@Override
	public void setUniformf(String name, float value1, float value2, float value3) {
		delegate.setUniformf(name, value1, value2, value3);
	}

	@Override
	public void setUniformf(String name, float value1, float value2, float value3, float value4) {
		delegate.setUniformf(name, value1, value2, value3, value4);
	}

	@Override
	public void setUniform1fv(String name, float[] values, int offset, int length) {
		delegate.setUniform1fv(name, values, offset, length);
	}

	@Override
	public void setUniform2fv(String name, float[] values, int offset, int length) {
		delegate.setUniform2fv(name, values, offset, length);
	}

	@Override
	public void setUniform3fv(String name, float[] values, int offset, int length) {
		delegate.setUniform3fv(name, values, offset, length);
	}

	@Override
	public void setUniform4fv(String name, float[] values, int offset, int length) {
		delegate.setUniform4fv(name, values, offset, length);
	}
	
	@Override
	public void setUniformMatrix(String name, Matrix4 matrix) {
		delegate.setUniformMatrix(name, matrix);
	}

	@Override
	public void setUniformMatrix(String name, Matrix4 matrix, boolean transpose) {
		delegate.setUniformMatrix(name, matrix, transpose);
	}

	@Override
	public void setUniformf(String name, Vector2 values) {
		delegate.setUniformf(name, values);
	}

	@Override
	public void setUniformf(String name, Vector3 values) {
		delegate.setUniformf(name, values);
	}

	@Override
	public void setUniformf(String name, Color values) {
		delegate.setUniformf(name, values);
	}

//MUTATORS
	public void setDelegate(ShaderMask delegate) { this.delegate = delegate; }
	
	public ShaderMask getDelegate() { return delegate; }

	public void setUniformFuncs(ShaderUniformFunctions uniformFuncs) {
		this.uniformFuncs = uniformFuncs;
	}

	public ShaderUniformFunctions getUniformFuncs() {
		return uniformFuncs;
	}

	public String getVert(){ return vert; }

	public String getFrag(){ return frag; }

	public void setVert(String vert) {this.vert = vert;}

	public void setFrag(String frag) {this.frag = frag;}

	/**
	 * True only when both sources are non-null. One source alone counts as not inline, and an
	 * empty string still counts as present.
	 */
	public Boolean isInline(){
		if(this.vert!=null && this.frag!=null)
			return true;
		else return false;
	}
}
