/*
 * Interface whose implementations load or build engine resources into the objects passed in:
 * fonts, music, sounds, meshes, textures, shaders and map tiles. Meshes have several variants: a
 * whole mesh, one shaped from a RectSurface, a point, a line between two points, and two textured
 * rectangle forms with a depth. getDefaultFont is the only method that returns a value.
 */
package es.zenrerio.grape.engine.factory;

import es.zenrerio.grape.engine.resource.ResFont;
import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.resource.ResMesh;
import es.zenrerio.grape.engine.resource.ResMusic;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.ResSound;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.scene.RectSurface;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector3;

public interface ResourceFactory {
	public void init();
	public void create(ResFont font);
	public ResFont getDefaultFont();
	public void create(ResMusic music);
	public void create(ResSound sound);
	public void create(ResMesh mesh);
	public void create(ResMesh mesh, RectSurface surface);
	public void createPoint(ResMesh mesh, Vector3 vec);
	public void createLine(ResMesh mesh, Vector3 start, Vector3 end);
	public void createRect (ResMesh mesh, Rectangle rect, Float depth, ResTexture texture);
	public void createRectXY (ResMesh mesh, Rectangle rect, Float depth, ResTexture texture);
	public void create(ResTexture texture);
	public void create(ResShader shader);
	public void create(ResMapTile maptile);
}
