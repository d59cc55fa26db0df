/*
 * A table of tile images that mirrors a tile map and is recolored to show what occupies each tile.
 * The constructor lays out one image per tile, and a half-second countdown calls updateColors,
 * which asks getColor for each cell's color from the surface's scene nodes. Cells are addressed as
 * row y, column x throughout.
 */
package es.zenrerio.merlot.ui;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.scene.TileSurface;
import es.zenrerio.grape.engine.ui.Image;
import es.zenrerio.grape.engine.ui.Table;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Countdown;

import java.util.ArrayList;

public class MapWidget extends Table {
	
	TileSurface surface;
	Countdown countdown;
	
	public MapWidget(TileSurface surface) {
		// Rows come from the map height (y) and columns from its width (x), matching add(j, i) and
		// getCell(j, i) below.
		super((int) surface.getMapTile().getSize().y, (int) surface.getMapTile().getSize().x);
		this.surface = surface;
		
		// When this 0.5 second countdown finishes, the cell colors are refreshed from the scene.
		countdown = new Countdown(0.5f){
			private static final long serialVersionUID = 1542927565311830168L;

			public void onCountdownFinished(){
				updateColors();
			}
		};
		createMap();
	}
	
	public ResMapTile getMapTile(){
		return surface.getMapTile();
	}
	
	/**
	 * Fills the table with one image per map tile.
	 */
	public void createMap(){
		
		for(int i = 0; i < getMapTile().getSize().x; i++){
			for(int j = 0; j < getMapTile().getSize().y; j++){
				Image img = new Image(getMapTile().getTexture(i, j));
				add(j, i, img);
			}
		}
	}
	
	/**
	 * Updates each cell's color from the entities on its scene node.
	 */
	public void updateColors(){
		for(int i = 0; i < getMapTile().getSize().x; i++){
			for(int j = 0; j < getMapTile().getSize().y; j++){
				Color color = getColor(i, j);
				getCell(j, i).widget.setColor(color);
			}
		}
	}
	
	public Color getColor(Integer x, Integer y){
		Color res = Color.WHITE;
		// Pink: no scene node; red: living NPC; green: other living entity; yellow: dead entity
		int nodeX = x - (int)surface.getMinIndices().x;
		int nodeY = y - (int)surface.getMinIndices().y;
		if(surface.getSceneNode(nodeX, nodeY) == null){
			res = Color.PINK;
		} else if(surface.getSceneNode(nodeX, nodeY).hasEntities()){
			ArrayList<DynamicEntity> entities = surface.getSceneNode(nodeX, nodeY).getEntities();
			// Each entity overwrites the result, so the last entity in the list decides the color.
			for(DynamicEntity ent : entities){
				if(ent.isAlive()){
					if(ent.isNpc()){
						res = Color.RED;
					}else{
						res = Color.GREEN;
					}
				}else{
					res = Color.YELLOW;
				}
			}
		}
		return res;
	}
}
