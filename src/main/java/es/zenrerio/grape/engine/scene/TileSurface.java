package es.zenrerio.grape.engine.scene;

import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeMesh;
import es.zenrerio.grape.engine.resource.ResMapTile;
import es.zenrerio.grape.engine.resource.ResMesh;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.resource.Resource;
import es.zenrerio.grape.engine.util.HashTable;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.util.ArrayList;

/**
 * Surface built from a tile map ({@link ResMapTile}): every tile with a texture is a walkable
 * {@link SceneNode} and a textured floor mesh. A tile is one world unit: tile (x, y) of the map
 * covers world x in [x, x+1) and z in [y, y+1). Scene nodes are indexed from the first tile
 * used ({@link #getMinIndices()}).
 */
public class TileSurface extends RectSurface {

	/** Margin that keeps a clamped position inside its cell. */
	private static final float EPSILON = 0.001f;

	protected ResMapTile mapTile;
	protected HashTable<SceneNode> sceneNodes = new HashTable<SceneNode>();
	protected ArrayList<SceneNode> nodeList = new ArrayList<SceneNode>();
	protected int minX, minY;
	protected Vector2 minIndices;
	/** Parent of the tile meshes. */
	protected Node node;

	/**
	 * @param res The {@link ResMapTile} of the surface.
	 */
	public TileSurface(Resource res) {
		mapTile = (ResMapTile) res;
		Vector2 size = mapTile.getSize();

		// bounds of the tiles used
		int maxX = -1, maxY = -1;
		minX = Integer.MAX_VALUE;
		minY = Integer.MAX_VALUE;
		for (int x = 0; x < size.x; x++) {
			for (int y = 0; y < size.y; y++) {
				if (mapTile.getTexture(x, y) != null) {
					minX = Math.min(minX, x);
					minY = Math.min(minY, y);
					maxX = Math.max(maxX, x);
					maxY = Math.max(maxY, y);
				}
			}
		}
		if (maxX < 0) {
			minX = 0;
			minY = 0;
		}
		minIndices = new Vector2(minX, minY);
		rectangle = new Rectangle(minX, minY, maxX - minX + 1, maxY - minY + 1);

		// one scene node and one floor mesh per tile
		node = new Node();
		node.setLabel("TileSurface");
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				ResTexture tex = mapTile.getTexture(x, y);
				if (tex != null) {
					SceneNode sceneNode = new SceneNode(x - minX, y - minY, new Vector2(x + 0.5f, y + 0.5f));
					sceneNodes.set(x - minX, y - minY, sceneNode);
					nodeList.add(sceneNode);

					ResMesh mesh = ResMesh.createRect(new Rectangle(-0.5f, -0.5f, 1, 1), yPosition, tex);
					mesh.setTexture(tex);
					NodeMesh tile = new NodeMesh(mesh);
					tile.getTrans().translate(new Vector3(x + 0.5f, 0, y + 0.5f));
					node.addNode(tile);
				}
			}
		}

		// walkable neighbours: 8 around, a diagonal only if both sides are walkable
		for (int i = 0; i <= maxX - minX; i++) {
			for (int j = 0; j <= maxY - minY; j++) {
				SceneNode sceneNode = getSceneNode(i, j);
				if (sceneNode != null) {
					for (int di = -1; di <= 1; di++) {
						for (int dj = -1; dj <= 1; dj++) {
							SceneNode step = getSceneNode(i + di, j + dj);
							if (step != null && step != sceneNode
									&& (di == 0 || dj == 0 || (getSceneNode(i + di, j) != null && getSceneNode(i, j + dj) != null))) {
								sceneNode.getSteps().add(step);
							}
						}
					}
				}
			}
		}
	}

	public ResMapTile getMapTile() {
		return mapTile;
	}

	/** Map indices of the scene node (0, 0). */
	public Vector2 getMinIndices() {
		return minIndices;
	}

	/** Scene node at the indices (relative to {@link #getMinIndices()}), or null. */
	public SceneNode getSceneNode(int x, int y) {
		return sceneNodes.get(x, y);
	}

	/** Scene node under a map position, or null. */
	protected SceneNode getSceneNode(Vector2 mapPos) {
		return getSceneNode((int) Math.floor(mapPos.x) - minX, (int) Math.floor(mapPos.y) - minY);
	}

	/** World position of the centre of the scene node at the indices. */
	public Vector3 getWorldPos(int x, int y) {
		return new Vector3(minX + x + 0.5f, yPosition, minY + y + 0.5f);
	}

	@Override
	public Vector3 getWorldPos(Vector2 mapPos) {
		return new Vector3(mapPos.x, yPosition, mapPos.y);
	}

	@Override
	public Vector2 getMapPos(Vector3 worldPos) {
		return new Vector2(worldPos.x, worldPos.z);
	}

	@Override
	public Vector2 getNearestMapPos(Vector2 mapPos) {
		SceneNode res = getSceneNode(mapPos);
		if (res == null) {
			for (SceneNode n : nodeList) {
				if (res == null || n.getMapPos().distance(mapPos) < res.getMapPos().distance(mapPos))
					res = n;
			}
		}
		return res != null ? res.getMapPos() : mapPos;
	}

	@Override
	public String getCoords(Vector2 mapPos) {
		return "(" + ((int) Math.floor(mapPos.x) - minX) + "," + ((int) Math.floor(mapPos.y) - minY) + ")";
	}

	/** Centre of a random scene node. */
	@Override
	public Vector2 getRandomMapPos() {
		return nodeList.get((int) (Math.random() * nodeList.size())).getMapPos().copy();
	}

	/**
	 * Moves the entity to the scene node under it and fires the node's trigger. An entity that
	 * steps off the walkable tiles is put back at the edge of its node.
	 */
	@Override
	public void updatePosition(DynamicEntity entity) {
		SceneNode cur = entity.getSceneNode();
		SceneNode next = getSceneNode(entity.getMapPos());
		if (next == null) {
			if (cur != null) {
				Vector3 pos = entity.getWorldPos();
				Vector2 center = cur.getMapPos();
				pos.setX(Math.max(center.x - 0.5f, Math.min(center.x + 0.5f - EPSILON, pos.x)));
				pos.setZ(Math.max(center.y - 0.5f, Math.min(center.y + 0.5f - EPSILON, pos.z)));
				entity.updatePosition(false);
			}
		} else if (next != cur) {
			if (cur != null)
				cur.remEntity(entity);
			next.addEntity(entity);
			entity.setSceneNode(next);
			if (next.getTrigger() != null)
				next.getTrigger().onEnter(entity);
		}
	}

	@Override
	public Node getNode() {
		return node;
	}

	/** Shader of the floor meshes. */
	public void setShader(ResShader shader) {
		for (int i = 0; i < node.getNumNodes(); i++)
			node.getNode(i).setShader(shader);
	}
}
