/*
 * Small stand-in for the TiledLayer class of old libGDX (package graphics.g2d.tiled),
 * which libGDX 0.9.9 lacks. Only the members Grape's MapTileGDX uses.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

/** A tile layer of a TMX map. */
public class TiledLayer {
	/** Global tile ids as tiles[row][col], row 0 = top row; 0 = empty. */
	public int[][] tiles;
}
