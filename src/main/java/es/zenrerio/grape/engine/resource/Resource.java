package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.Settings;

import java.io.Serializable;

/**
 * Representación genérica de un recurso para su gestión durante el ciclo de la aplicación.
 * Estos recursos pueden ser de cualquier tipo.
 * Para registrar todos los recursos de un juego y poderlos manipular se debe hacer con la clase ResourceManager.
 *
 */
public abstract class Resource implements Serializable {
	protected String id;
	protected Settings loadData;
	protected Boolean loaded = false;//determina si ha sido cargado el recurso
	/**
	 * Static counter shared by every subclass. Both constructors increment it, and it only feeds
	 * the generated default ids.
	 */
	protected static Integer numResources = 0;

	public Resource( String id, Settings data){
		this.id = id;
		// Stored as given and may be null, so getData() can return null.
		loadData = data;
		numResources++;
	}
	/**
	 * Creación por defecto.
	 */
	public Resource() {
		// Post-increment: if ten resources already exist, this id is "ClassName[10]" and the
		// counter becomes 11.
		this.id = getClass().getSimpleName()+"["+numResources++ +"]";
		loadData = new Settings();
	}

	public abstract void load();
	public abstract void dispose();

	public Settings getData() { return loadData; }
	public String getId(){ return id; }
	public Boolean isLoaded(){ return loaded;	}
	public void setLoaded(Boolean loaded){	this.loaded=loaded;	}

	@Override
	public String toString() {
		return "Resource["+getClass().getSimpleName()+"] "+ id + ". Data = " + loadData;
	}

}
