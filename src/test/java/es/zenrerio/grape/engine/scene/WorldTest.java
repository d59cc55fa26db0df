/*
 * Builds one TileSurface from the test map on the GL thread and checks how it converts between
 * tile indices, map positions and world positions, A* paths over it, node triggers, and the
 * physics states that actions put an entity in. Each test computes inside gl() and returns a
 * string, paths or an entity, and the assertions run on the test thread. at() places a
 * DynamicEntity on the shared surface at a world (x, z) with y 0.
 */
package es.zenrerio.grape.engine.scene;

import static es.zenrerio.merlot.Play.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import es.zenrerio.grape.engine.actions.*;
import es.zenrerio.grape.engine.ai.*;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.states.*;
import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.util.*;

/** World of test map world.tmx: tiles at x 1-3, y 1-3 but (2, 2); a lone tile at (5, 1). */
public class WorldTest {

	/**
	 * Built once in up() and shared by every test, so a test that sets a trigger clears it again.
	 */
	static TileSurface ts;

	@BeforeClass
	public static void up() throws Exception {
		start();
		ts = gl(() -> {
			Settings d = new Settings();
			d.put("src_map", "world.tmx");
			d.put("src_atlas", "data/maps/cave.atlas");
			// The map and atlas are settings of a resource registered as mapWorld, and the surface
			// reads it back by that name.
			App.rm().addResource(new ResMapTile("mapWorld", d));
			return new TileSurface(App.rm().getResource("mapWorld"));
		});
	}

	static DynamicEntity at(float x, float z) {
		DynamicEntity e = new DynamicEntity();
		e.setWorldPos(new Vector3(x, 0, z));
		e.setSurface(ts);
		return e;
	}

	// asserts off the GL thread, where a failure would stop the game
	@Test
	public void tileSurfaceMapsTilesToWorldUnits() throws Exception {
		// Worked numbers: the minimum indices are (1, 1), where the tiles start; node (0, 0) is
		// the centre of tile (1, 1), at (1.5, 1.5); node (1, 1) is the hole at (2, 2), so null;
		// node (4, 0) is the lone tile; map (x, y) maps to world (x, 0, y) and back; (2.2, 2.7)
		// lies in the hole, so the nearest centre is (1.5, 2.5).
		assertEquals("V(1.0,1.0) V(1.5,1.5) V(2.5,3.5) V(2.5,0.0,3.5) null true V(2.3,0.0,3.7) V(2.3,3.7) V(3.5,1.5) V(1.5,2.5)",
				gl(() -> ts.getMinIndices() + " " + ts.getSceneNode(0, 0).getMapPos() + " " + ts.getSceneNode(1, 2).getMapPos() + " "
						+ ts.getWorldPos(1, 2) + " " + ts.getSceneNode(1, 1) + " " + (ts.getSceneNode(4, 0) != null) + " "
						+ ts.getWorldPos(new Vector2(2.3f, 3.7f)) + " " + ts.getMapPos(new Vector3(2.3f, 0, 3.7f)) + " "
						+ ts.getNearestMapPos(new Vector2(3.2f, 1.7f)) + " " + ts.getNearestMapPos(new Vector2(2.2f, 2.7f))));
	}

	@Test
	public void aStarGoesAroundTheHoleAndNotToTheLoneTile() throws Exception {
		Path[] p = gl(() -> {
			DynamicEntity e = at(1.5f, 2.5f);
			return new Path[] { new AStar().getPath(e, new Vector2(3.5f, 2.5f)), new AStar().getPath(e, new Vector2(5.5f, 1.5f)) };
		});
		// The lone tile has no neighbour, so no path reaches it.
		assertNull(p[1]);
		Vector2 last = new Vector2(1.5f, 2.5f);
		for (Vector2 v : p[0].getPositions()) {
			// Index from a map position: (3.5, 2.5) gives node (2, 1). Each step lies on a tile
			// and is shorter than 1.5, so a diagonal step of about 1.41 passes but a jump across
			// the hole does not.
			assertNotNull(v + "", ts.getSceneNode((int) v.x - 1, (int) v.y - 1));
			assertTrue(v + "", v.distance(last) < 1.5f);
			last = v;
		}
		assertEquals("V(3.5,2.5)", last + "");
	}

	@Test
	public void triggerFiresOnEnteringItsNode() throws Exception {
		assertEquals("1 true 4.00", gl(() -> {
			int[] n = { 0 };
			// Node (2, 0) is tile (3, 1), covering map x 3..4 and y 1..2.
			SceneNode node = ts.getSceneNode(2, 0);
			node.setTrigger(new SceneNode.SceneNodeTrigger(node) {
				@Override
				public void onEnter(DynamicEntity ent) {
					n[0]++;
				}
			});
			DynamicEntity e = at(1.5f, 1.5f);
			e.setWorldPos(new Vector3(3.5f, 0, 1.5f));
			// This move stays inside the same node, so onEnter is not called again and the count
			// stays 1.
			e.setWorldPos(new Vector3(3.2f, 0, 1.8f));
			boolean on = node.getEntities().contains(e) && !ts.getSceneNode(0, 0).getEntities().contains(e);
			// off the tiles: back to the edge of its node
			e.setWorldPos(new Vector3(4.8f, 0, 1.5f));
			// Cleared because the surface is shared with the other tests.
			node.setTrigger(null);
			return String.format("%d %b %.2f", n[0], on, e.getWorldPos().x);
		}));
	}

	/** Sends the action to e and waits until its physics lobe is in state s. */
	static void to(DynamicEntity e, ActionEntity a, Class<?> s) throws Exception {
		gl(() -> { a.add(e); return null; });
		waitUntil(() -> s.isInstance(e.getPhysicStatus().getCurState()), 30);
	}

	@Test
	public void lobesFollowTheActions() throws Exception {
		DynamicEntity e = gl(() -> {
			DynamicEntity d = at(1.5f, 2.5f);
			App.core().getCurrentStage().addEntity(d);
			return d;
		});
		to(e, new ActionMove(new Vector3(0, 0, 1)), PhyMoving.class);
		// Action copies are sent, so the shared ACTION_STOP and ACTION_FREEZE instances are not
		// the ones handed to the entity.
		to(e, ActionPhysics.ACTION_STOP.copy(), PhyIdle.class);
		to(e, ActionPhysics.ACTION_FREEZE.copy(), PhyFrozen.class);
		// frozen, a move does nothing (else the unfreeze would find it moving)
		to(e, new ActionMove(new Vector3(1, 0, 0)), PhyFrozen.class);
		to(e, ActionPhysics.ACTION_UNFREEZE.copy(), PhyIdle.class);
		// Asks the AI lobe to walk to (3.5, 0, 2.5), a tile reachable only around the hole.
		gl(() -> { AIOperation.move(e, new Vector3(3.5f, 0, 2.5f)); return null; });
		// the main menu does not update its entities: the test does
		waitUntil(() -> { e.update(); return e.getAiStatus().getCurState() instanceof AIMovingToTarget && e.canStop(); }, 30);
		// The entity is taken off the stage, which is shared with the other tests.
		gl(() -> { App.core().getCurrentStage().remEntity(e); return null; });
	}
}
