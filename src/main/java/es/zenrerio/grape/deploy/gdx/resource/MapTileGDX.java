package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;

import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.resource.mask.MapTileMask;
import es.zenrerio.grape.engine.util.HashTable;
import es.zenrerio.grape.engine.util.Vector2;

import java.util.HashMap;

/**
 * GRAPE</p> Delegate of ResMapTile
 * <p>
 * To calculate the textures for the tiles, it uses a HashTable so only used
 * textures are created.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class MapTileGDX implements MapTileMask
{
	/** TiledMap of GDX tiles map. */
	TiledMap map;
	/** TileAtlas of GDX tiles map. */
	TileAtlas atlas = null;
	/** HashTabe with the textures of the used tiles. */
	HashTable<ResTexture> tableTex;

	/** List textures for support common textures on tiles. */
	HashMap<TextureRegion, ResTexture> usedTextures = null;

	/**
	 * Creates the map from the map file and the atlas. Then the textures are
	 * loaded into a HashTable.
	 * @param res the resource with the source of the map and the atlas.
	 */
	public MapTileGDX(ResMapTile res)
	{
		// Must exist before createTextures runs, because it caches one texture per distinct atlas
		// region.
		usedTextures = new HashMap<TextureRegion, ResTexture>();

		String srcMap = res.getData().getString("src_map");
		String srcAtlas = res.getData().getString("src_atlas");

		map = TiledLoader.createMap(Gdx.files.internal(srcMap));
		atlas = new TileAtlas(map, Gdx.files.internal(srcAtlas));

		createTextures();
	}

	/**
	 * Gets the textures of the tiles. We use a HashMap to avoid creating a new
	 * texture when the same region repeats. A HashTable is create for store
	 * all textures at given positions.
	 */
	protected void createTextures()
	{
		tableTex = new HashTable<ResTexture>();
		ResTexture res = null;

		// Only tile layer 0 is read. If there is no map, no atlas or no layer, tableTex stays
		// empty and getTexture returns null for every cell.
		if (getMap() != null && getAtlas() != null && map.layers.size() > 0) {

			// i walks rows (y) and j walks columns (x), so cells are stored as set(j, i) and read
			// as get(x, y). Tile id 0 is an empty cell and is skipped.
			for (int i = 0; i < map.height; i++) {
				for (int j = 0; j < map.width; j++) {

					// Get the tile in the tile layer 0
					if (map.layers.get(0).tiles[i][j] != 0) {
						// Get the texture, if it is new we create the texture
						TextureRegion region = getAtlas().getRegion(map.layers.get(0).tiles[i][j]);
						// An id with no region in the atlas leaves the cell empty.
						if (region != null) {
							if (usedTextures.containsKey(region)) {
								// A repeated region reuses the cached resource, so a new
								// TextureGDX is never built twice for one region. Each later cell
								// gets its own copy.
								res = usedTextures.get(region).copy();
								tableTex.set(j, i, res);
							} else {
								TextureGDX texture = new TextureGDX(region);
								res = new ResTexture();
								res.setLoaded(true);
								res.setDelegate(texture);
								// The first cell with a region holds the cached instance itself,
								// not a copy.
								usedTextures.put(region, res);

								tableTex.set(j, i, res);
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Gets GDX map of tiles..
	 * 
	 * @return the map
	 */
	protected TiledMap getMap()
	{
		return map;
	}

	/**
	 * Gets GDX atlas of tiles.
	 * 
	 * @return the atlas
	 */
	protected TileAtlas getAtlas()
	{
		return atlas;
	}

	/**
	 * Gets map size in tiles. Queries the size to the TiledMap and creates the
	 * result.
	 * 
	 * @return size of the tiled map.
	 */
	@Override
	public Vector2 getSize()
	{
		Vector2 res = new Vector2();

		if (getMap() != null) {
			res = new Vector2(getMap().width, getMap().height);
		}

		return res;
	}

	/**
	 * Gets the texture at the given position.
	 * 
	 * @param x
	 *            position in x.
	 * @param y
	 *            position in y.
	 * @return texture at the given position, or null of there are no for that
	 *         position.
	 */
	@Override
	public ResTexture getTexture(int x, int y)
	{
		ResTexture res = null;

		if (tableTex != null) {
			res = tableTex.get(x, y);
		}

		return res;
	}

	/**
	 * Dispose all data.
	 */
	@Override
	public void dispose()
	{
		map = null;
		// The atlas owns the textures behind every tile region, so disposing it releases the
		// textures that tableTex refers to.
		atlas.dispose();
	}

}
