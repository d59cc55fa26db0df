/*
 * Small stand-in for the TiledMap class of old libGDX (package graphics.g2d.tiled),
 * which libGDX 0.9.9 lacks. Only the members Grape's MapTileGDX uses.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;
import java.util.List;

/** A TMX tile map: size in tiles and its tile layers. */
public class TiledMap {
	/** Width and height of the map, in tiles. */
	public int width, height;
	/** Tile layers, in file order. */
	public List<TiledLayer> layers = new ArrayList<TiledLayer>();
	/** First global tile id of the map's tileset. */
	int firstgid = 1;
}
