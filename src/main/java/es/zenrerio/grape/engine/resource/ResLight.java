package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Clase que representa una fuente de luminaria dentro de la escena.
 * <p>
 * La luminaria está representada por sus componentes RGB en los valores difusos, ambientales y especulares.
 * <ul>
 * <li>Difusa: Es la componente que utiliza la luminaria principal.</li>
 * <li>Ambiente: Es la componente que se tiene en cuenta para iluminar las sombras.</li>
 * <li>Especular: Es la componente quue se utiliza para producir brillos.</li>
 * </ul>
 * Además se define el tipo de luminaria, su posición, la dirección del foco, el ángulo de corte, el exponente del foco
 * y la atenuación. Los valores se leen de los datos de carga mediante las claves *_CODE.
 */
public class ResLight extends Resource {
	//CODES
	public static final String AMBIENT_CODE = "ambient";
	public static final String DIFFUSE_CODE = "diffuse";
	public static final String SPECULAR_CODE = "specular";
	public static final String TYPE_CODE = "type";
	public static final String POSITION_CODE ="position"; 
	public static final String SPOT_DIR_CODE ="spotDir";
	public static final String SPOT_CUTOFF_CODE = "spotCutoff";
	public static final String SPOT_EXPONENT_CODE = "spotExponent";
	public static final String ATTENUATION_CODE = "attenuation";

	/**
	 * Tipo de luminaria
	 */
	public enum TYPE { DIRECTIONAL, POSITIONAL };
	
	/**
	 * Starts false and load() never changes it, so a loaded light stays inactive until
	 * setActive(true) is called.
	 */
	protected Boolean active = false;
	protected TYPE type = TYPE.POSITIONAL;//direccional(vector con la direccion de los rayos), posicional(position en coordenadas de mundo a partir de donde emanan los rayos).
	protected Color ambient = new Color(0.9,0.9,0.9,1);
	protected Color diffuse = new Color(0.5,0.5,0.5,1);
	protected Color specular = new Color(0.5,1.0,0.5,1);

	/**
	 * For DIRECTIONAL lights this same vector is read as the ray direction, not as a point.
	 */
	protected Vector3 position = new Vector3(0.0f,1.0f,0.0f);//direccion si direccional, posición si posicional.
	protected Vector3	spotDir = new Vector3(0.0f,1.0f,0.0f);
	protected Float spotCutoff = 180.0f;
	protected Float spotExponent = 2.0f;//intensidad de la luminaria 
	protected Float attenuation = 0.1f;

	/**
	 * Only stores id and data; every field keeps its initializer value until load() runs.
	 */
	public ResLight(String id, Settings data) {
		super(id, data);
	}

	/**
	 * Marked loaded without calling load(), so this default light always uses the initializer
	 * values above.
	 */
	public ResLight() {
		super("default_light", new Settings());
		setLoaded(true);
	}

	@Override
	public void load() {
		// Each setter ignores null, so a key missing from the data keeps the current value instead
		// of clearing it.
		setAmbient( getData().getColor(AMBIENT_CODE) );
		setDiffuse( getData().getColor(DIFFUSE_CODE) );
		setSpecular( getData().getColor(SPECULAR_CODE) );

		// The type changes only when the stored object is already a TYPE; any other value, such as
		// a String, leaves the type unchanged.
		if( getData().getObject(TYPE_CODE)!=null && getData().getObject(TYPE_CODE) instanceof TYPE){
			setType((TYPE)getData().getObject(TYPE_CODE));
		}

		setPosition( getData().getVector3(POSITION_CODE) );
		setSpotDir( getData().getVector3(SPOT_DIR_CODE) );
		setSpotCutoff( getData().getFloat(SPOT_CUTOFF_CODE) );
		setSpotExponent( getData().getFloat(SPOT_EXPONENT_CODE) );
		setAttenuation( getData().getFloat(ATTENUATION_CODE) );
	}

	@Override
	public void dispose() { }

	public Boolean getActive(){	return active; }
	
	public void setActive(Boolean active) { 
		this.active = active;
	}

	public TYPE getType() {	return type; }

	/**
	 * Unlike the other setters, null is stored as given.
	 */
	public void setType(TYPE type) { this.type = type; }

	public Color getAmbient() {	return ambient; }

	/**
	 * The reference is stored, so later changes to the caller's Color also change this light.
	 */
	public void setAmbient(Color ambient) {
		if(ambient!=null)
			this.ambient = ambient;
	}
	
	public Color getDiffuse() {	return diffuse;	}
	
	public void setDiffuse(Color diffuse) {
		if(diffuse!=null)
			this.diffuse = diffuse;
	}

	public Color getSpecular() { return specular; }
	
	public void setSpecular(Color specular) {
		if(specular!=null)
			this.specular = specular;
	}

	public Vector3 getPosition() {	return position; }

	public void setPosition(Vector3 position) {
		if(position!=null)
			this.position = position;
	}

	public Vector3 getSpotDir() {	return spotDir; }

	public void setSpotDir(Vector3 spotDir) {
		if(spotDir!=null)
			this.spotDir = spotDir;
	}

	public Float getSpotCutoff() { return spotCutoff; }

	public void setSpotCutoff(Float spotCutoff) {
		if(spotCutoff!=null)
			this.spotCutoff = spotCutoff;
	}

	public Float getSpotExponent() { return spotExponent; }

	public void setSpotExponent(Float spotExponent) {
		if(spotExponent!=null)
			this.spotExponent = spotExponent;
	}

	public Float getAttenuation() {	return attenuation; }

	public void setAttenuation(Float attenuation) {
		if(attenuation!=null)
			this.attenuation = attenuation;
	}
}
