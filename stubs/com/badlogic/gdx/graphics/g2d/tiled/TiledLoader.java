/*
 * Small stand-in for the TiledLoader class of old libGDX (package graphics.g2d.tiled),
 * which libGDX 0.9.9 lacks. Reads TMX maps whose layers use <data encoding="csv">.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/** Loads TMX tile maps. */
public class TiledLoader {

	/**
	 * Reads a TMX map: its size, the first gid of its tileset and its csv tile layers.
	 * @param tmxFile the TMX file.
	 * @return the map.
	 */
	public static TiledMap createMap(FileHandle tmxFile) {
		Element root;
		try {
			root = new XmlReader().parse(tmxFile);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load tiled map " + tmxFile, e);
		}
		TiledMap map = new TiledMap();
		map.width = root.getIntAttribute("width");
		map.height = root.getIntAttribute("height");
		Element tileset = root.getChildByName("tileset");
		if (tileset != null)
			map.firstgid = tileset.getIntAttribute("firstgid", 1);

		for (Element layerXml : root.getChildrenByName("layer")) {
			String[] gids = layerXml.getChildByName("data").getText().trim().split("\\s*,\\s*");
			TiledLayer layer = new TiledLayer();
			layer.tiles = new int[map.height][map.width];
			for (int i = 0; i < map.height; i++)
				for (int j = 0; j < map.width; j++)
					layer.tiles[i][j] = Integer.parseInt(gids[i * map.width + j]);
			map.layers.add(layer);
		}
		return map;
	}
}
