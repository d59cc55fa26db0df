/*
 * Small stand-in for the TileAtlas class of old libGDX (package graphics.g2d.tiled),
 * which libGDX 0.9.9 lacks. The atlas is a libGDX TextureAtlas file as written by
 * TexturePackagerGDX.divide: one image split into regions with index row-major from 0.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

/** The tile images of a TiledMap, by global tile id. */
public class TileAtlas {
	/** The atlas holding the tile regions. */
	TextureAtlas atlas;
	/** Regions by global tile id. */
	IntMap<TextureRegion> regions = new IntMap<TextureRegion>();

	/**
	 * Loads the atlas; the region with index i is the tile with gid firstgid + i.
	 * @param map the map whose tileset the atlas holds.
	 * @param src the TextureAtlas file.
	 */
	public TileAtlas(TiledMap map, FileHandle src) {
		atlas = new TextureAtlas(src);
		for (AtlasRegion region : atlas.getRegions())
			regions.put(map.firstgid + region.index, region);
	}

	/**
	 * @param gid global tile id.
	 * @return the region of the tile (the same object for the same gid), or null.
	 */
	public TextureRegion getRegion(int gid) {
		return regions.get(gid);
	}

	/** Disposes the atlas textures. */
	public void dispose() {
		atlas.dispose();
	}
}
