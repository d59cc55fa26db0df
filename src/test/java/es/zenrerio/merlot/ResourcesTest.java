/*
 * Checks on the GL thread that the resources the code asks for load from data/. It compiles the
 * listed shaders, gives textures a width and turns tile maps into non-empty surfaces. It also
 * checks that each animation has frames for every direction, loads the UI skin, and confirms that
 * a ResTexture copy keeps its region. AssertionErrors are caught inside gl and returned as their
 * message, so assertNull reports the first failure. Any other exception still comes back through
 * gl.
 */
package es.zenrerio.merlot;

import static es.zenrerio.merlot.Play.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Physics;
import es.zenrerio.grape.engine.core.Physics.DIRECTIONS;
import es.zenrerio.grape.engine.resource.*;
import es.zenrerio.grape.engine.scene.TileSurface;

/** Every resource the code asks for loads from data/. */
public class ResourcesTest {

	static Resource get(Class<?> type, String id) {
		// Looks the id up in the resource manager and asserts its type, using the id as the
		// failure message.
		Resource r = App.rm().getResource(id);
		assertTrue(id, type.isInstance(r));
		return r;
	}

	@Test
	public void everyResourceLoads() throws Exception {
		start();
		// a failure on the GL thread would stop the game: its message comes back
		assertNull(gl(() -> {
			try {
				for (String id : "2D 2D_pick_object 2D_pick_position 3D_effect 3D_L_X 3D_X_T 3D_X_X 3D_pick_object 3D_pick_position".split(" "))
					assertTrue(id, ((ShaderProgram) ((ResShader) get(ResShader.class, "shader" + id)).getDelegate()).isCompiled());
				for (String id : "MenuBackground ShieldButton SwordButton HPBar DialogTiny DialogHit".split(" "))
					assertTrue(id, ((ResTexture) get(ResTexture.class, "tex" + id)).getRegion().getWidth() > 0);
				for (String id : "Cave Forest".split(" "))
					assertTrue(id, new TileSurface(get(ResMapTile.class, "map" + id)).getRectangle().getWidth() > 0);
				// as Player, Enemy and EnemyGhost name them; a frame for every side ResAnimation2D turns to
				Field f = ResAnimation2D.class.getDeclaredField("texturesMap");
				f.setAccessible(true);
				for (String id : ("player-standing player-walking player-charging player-slashing player-defending player-restinginpeace "
						+ "devil-standing devil-walking devil-slashing devil-restinginpeace redghost-standing redghost-walking").split(" ")) {
					// Reads the private frame map. Every direction in DIRS_MAP except ANY is
					// looked up with RIGHT in its name replaced by LEFT, so right-facing
					// directions are checked through their left frames. A missing key makes get
					// return null and throws NullPointerException, which gl rethrows instead of
					// returning a message.
					Map<?, List<?>> m = (Map<?, List<?>>) f.get(get(ResAnimation2D.class, id));
					for (DIRECTIONS[] row : Physics.DIRS_MAP)
						for (DIRECTIONS d : row)
							if (d != DIRECTIONS.ANY) assertFalse(id + d, m.get(DIRECTIONS.valueOf(d.name().replace("RIGHT", "LEFT"))).isEmpty());
				}
				// Loads the skin and disposes of it at once; only loading without an exception is
				// checked.
				new Skin(Gdx.files.internal("data/skins/uiskin.json")).dispose();
				// a copy made before loading keeps the region set meanwhile
				ResTexture unloaded = new ResTexture("texUnloaded", new es.zenrerio.grape.engine.core.Settings());
				unloaded.setRegion(new es.zenrerio.grape.engine.util.Rectangle(0, 0, 8, 4));
				assertEquals(8, unloaded.copy().getRegion().getWidth(), 0);
			} catch (AssertionError e) {
				return e.getMessage();
			}
			return null;
		}));
	}
}
