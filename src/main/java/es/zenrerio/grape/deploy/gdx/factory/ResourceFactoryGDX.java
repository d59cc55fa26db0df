/*
 * Turns engine resource descriptors into libGDX-backed delegates. Each create reads paths and
 * options from the resource's data map under keys such as src, scale, rect, srcVS and srcFS,
 * builds the matching GDX object and stores it on the resource. Meshes come from OBJ files, from a
 * surface, or from the point, line, rect and box helpers on MeshGDX. Null resources are ignored,
 * and the GL20 subclass replaces only shader creation.
 */
package es.zenrerio.grape.deploy.gdx.factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.loaders.obj.ObjLoader;

import es.zenrerio.grape.deploy.gdx.resource.FontGDX;
import es.zenrerio.grape.deploy.gdx.resource.MapTileGDX;
import es.zenrerio.grape.deploy.gdx.resource.MeshGDX;
import es.zenrerio.grape.deploy.gdx.resource.MusicGDX;
import es.zenrerio.grape.deploy.gdx.resource.ShaderGDX;
import es.zenrerio.grape.deploy.gdx.resource.SoundGDX;
import es.zenrerio.grape.deploy.gdx.resource.TextureGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.factory.ResourceFactory;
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

import java.io.InputStream;

public class ResourceFactoryGDX implements ResourceFactory {

	@Override
	public void init() {}
	@Override
	public void create(ResFont font) {
		if (font!=null) {
			FontGDX deleg = new FontGDX(font.getData().getString("src"));
			font.setDelegate(deleg);
		}
	}
	@Override
	public ResFont getDefaultFont() {
		// A new ResFont is made on each call, with a FontGDX built from no source path.
		ResFont font = new ResFont();
		FontGDX deleg = new FontGDX();
		font.setDelegate(deleg);
		return font;
	}
	@Override
	public void create(ResMusic music) {
		if (music!=null) {
			MusicGDX deleg = new MusicGDX(music.getData().getString("src"));
			music.setDelegate(deleg);
		}
	}
	@Override
	public void create(ResSound sound) {
		if (sound!=null) {
			SoundGDX deleg = new SoundGDX(sound);
			sound.setDeleg(deleg);
		}
	}
	@Override
	public void create(ResMesh mesh) {
		if (mesh!=null) {
			// The OBJ is opened through the deploy so the Gdx.files fallback applies, and
			// try-with-resources closes the stream. Any failure, such as a missing file or a parse
			// error, is printed, and the mesh gets no new delegate.
			try (InputStream in = App.deploy().internal(mesh.getData().getString("src"))) {
				// The scale entry is read as a float from the same data map as src.
				MeshGDX deleg = new MeshGDX(ObjLoader.loadObj(in), mesh.getData().getFloat("scale"));
				mesh.setDelegate(deleg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void create(ResMesh mesh, RectSurface surface) {
		if (mesh!=null) {
			MeshGDX deleg = new MeshGDX(surface);
			mesh.setDelegate(deleg);
		}
	}

	@Override
	public void createPoint(ResMesh mesh, Vector3 pos) {
		if (mesh!=null) {
			mesh.setDelegate(MeshGDX.createPoint(pos));
		}
	}
	@Override
	public void createLine(ResMesh mesh, Vector3 pos0, Vector3 pos1) {
		if (mesh!=null) {
			mesh.setDelegate(MeshGDX.createLine(pos0, pos1));
		}
	}
	@Override
	public void createRect(ResMesh mesh, Rectangle rect, Float yPos, ResTexture tex) {
		if (mesh!=null) {
			mesh.setDelegate(MeshGDX.createRect(rect, yPos, tex));
		}
	}
	@Override
	public void createRectXY(ResMesh mesh, Rectangle rect, Float height, ResTexture tex) {
		if (mesh!=null) {
			// The rectangle with a height is built with MeshGDX.createBox, not createRect.
			mesh.setDelegate(MeshGDX.createBox(rect, height, tex));
		}
	}

	@Override
	public void create(ResTexture texture) {
		if (texture!=null) {
			TextureGDX deleg = null;
			// A rect entry in the data selects the constructor that limits the texture to that
			// region. The path is resolved through Gdx.files directly, not through the deploy
			// fallback.
			if (texture.getData().getObject("rect")!=null)
				deleg = new TextureGDX(Gdx.files.internal(texture.getData().getString("src")), (Rectangle)texture.getData().getObject("rect"));
			else
				deleg = new TextureGDX(Gdx.files.internal(texture.getData().getString("src")));
			texture.setDelegate(deleg);
		}
	}

	@Override
	public void create(ResShader shader) {
		if (shader!=null) {
			ShaderGDX deleg = null;
			// srcVS and srcFS are passed to ShaderGDX as plain strings, not as file handles.
			deleg = new ShaderGDX(shader.getData().getString("srcVS"), shader.getData().getString("srcFS"));
			shader.setDelegate(deleg);
		}
	}

	@Override
	public void create(ResMapTile mapTile) {
		if (mapTile!=null) {
			MapTileGDX deleg = new MapTileGDX(mapTile);
			mapTile.setDeleg(deleg);
		}
	}
	
}
