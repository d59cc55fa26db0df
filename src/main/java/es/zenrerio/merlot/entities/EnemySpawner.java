/*
 * Places enemies into a GenericLevel in two ways. The first uses a repeating countdown that picks
 * random map positions away from the player. The second places a given enemy directly at a world
 * position, with a fade-in. Both paths share one counter of spawned entities, but only the timed
 * path checks it against the maximum. start creates the countdown and stop destroys it.
 */
package es.zenrerio.merlot.entities;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.stages.GenericLevel;

public class EnemySpawner {

	private static final float DEFAULT_RATE = 1.0f;

	// Minimum spawn distance from the player
	private static final float DEFAULT_DISTANCE = 1.0f;

	private static final int DEFAULT_MAX_ENTITIES = 25;
	/**
	 * These are retries after the first random pick, so up to 16 positions are tried per spawn
	 * call.
	 */
	private static final int MAX_SPAWN_TRIES = 15;

	private float rate;
	private float distance;
	private SpawnerTrigger trigger;
	private GenericLevel level;
	private int entitiesSpawned;
	private int maxEntities;

	private class SpawnerTrigger extends Countdown {

		private static final long serialVersionUID = -557097271255116262L;
		private EnemySpawner spawner;

		public SpawnerTrigger(float seconds, EnemySpawner spawner) {
			super(seconds);
			this.spawner = spawner;
		}

		@Override
		public void onCountdownFinished() {
			// Runs one spawn attempt each time the countdown finishes, then resets it.
			spawner.spawn();
			reset();
		}
	}

	public EnemySpawner(GenericLevel level) {
		this.level = level;
		rate = DEFAULT_RATE;
		distance = DEFAULT_DISTANCE;
		maxEntities = DEFAULT_MAX_ENTITIES;
		trigger = null;
	}

	public void start() {
		trigger = new SpawnerTrigger(rate, this);
	}

	public void stop() {
		// The null check makes stop harmless when called twice or before start.
		if (trigger != null) {
			trigger.destroy();
			trigger = null;
		}
	}

	public float getSpawnRate() {
		return rate;
	}

	public void setSpawnRate(float rate) {
		this.rate = rate;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void spawn() {
		if (getEntitiesSpawned() < maxEntities) {
			Vector2 mapPos = level.getSurface().getRandomMapPos();
			Vector2 playerPos = level.getPlayer().getMapPos();
			int tries = MAX_SPAWN_TRIES;

			// Try to find a position for the spawn far enough from the player
			while (tries-- > 0 && mapPos.distance(playerPos) < distance) {
				mapPos = level.getSurface().getRandomMapPos();
			}

			// Check if found a somewhat valid position
			if (mapPos.distance(playerPos) >= distance) {

				// Reached only when the last pick is at least distance from the player. If all 16
				// picks were closer, nothing is added and the counter is unchanged. Map x and y
				// become world x and z, at height 0.
				Vector3 worldPos = new Vector3(mapPos.x, 0, mapPos.y);
				GameEntity newFriend = new EnemyGhost();
				App.log("New friend at: " + worldPos.toString());
				newFriend.setWorldPos(worldPos);
				level.addEntity(newFriend);

				setEntitiesSpawned(getEntitiesSpawned() + 1);
			}
		}
	}
	
	/**
	 * Adds the given enemy without checking maxEntities but still counts it. Its base node colour
	 * fades from transparent black to white over 2 seconds.
	 */
	public GameEntity spawn(Vector3 worldPos, GameEntity enemy) {			
		App.log("New friend at: " + worldPos.toString());
		enemy.setWorldPos(worldPos);
		level.addEntity(enemy);
		App.drawer().addEffect(new Effect.EffectColor(new Color(0.0f, 0.0f, 0.0f, 0.0f), Color.WHITE) {
			@Override
			protected void onBegin() {
				setMaxTime(2.0f);
			}

			@Override
			protected void act(Color value) {
				((ViewNode)enemy.getView()).getNodeBase().setColor(value);
			}
		});
		
		setEntitiesSpawned(getEntitiesSpawned() + 1);
		return enemy;
	}
	
	public GameEntity spawnDevil(Vector3 worldPos) {		
		return spawn(worldPos, new Enemy());
	}
	
	public GameEntity spawnPhantom(Vector3 worldPos) {		
		return spawn(worldPos, new EnemyGhost());
	}

	public void setEntitiesSpawned(int entitiesSpawned) {
		this.entitiesSpawned = entitiesSpawned;
	}

	public int getEntitiesSpawned() {
		return entitiesSpawned;
	}

	public int getMaxEntities() {
		return maxEntities;
	}

	public void setMaxEntities(int maxEntities) {
		this.maxEntities = maxEntities;
	}
}
