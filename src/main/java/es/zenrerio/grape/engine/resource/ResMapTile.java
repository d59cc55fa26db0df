package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.MapTileMask;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Recurso que representa un mapa para un terreno compuesto mediante la agrupación de tiles.
 * Esta clase realmente delega su funcionalidad en un {@link MapTileMask}.
 */
public class ResMapTile extends Resource implements MapTileMask {
	private static final long serialVersionUID = 3810205262328934810L;

	/**
	 * Null until setDeleg is called; dispose, getSize and getTexture throw NullPointerException
	 * before that.
	 */
	MapTileMask deleg = null;

	public ResMapTile(String id, Settings data) {
		super(id, data);
	}

	public MapTileMask getDeleg() {	return deleg; }
	
	public void setDeleg(MapTileMask deleg) { this.deleg = deleg; }
	
	@Override
	public void load() {
		// Loading is left to the factory; this method does not set the loaded flag.
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public void dispose() {
		getDeleg().dispose();
	}

	@Override
	public Vector2 getSize() {
		return getDeleg().getSize();
	}

	@Override
	public ResTexture getTexture(int x, int y) {
		return getDeleg().getTexture(x, y);
	}

}
