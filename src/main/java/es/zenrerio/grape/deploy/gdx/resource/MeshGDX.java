package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

import es.zenrerio.grape.deploy.gdx.util.BoundingBoxGDX;
import es.zenrerio.grape.deploy.gdx.util.Vector3GDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResTexture;
import es.zenrerio.grape.engine.resource.mask.MeshMask;
import es.zenrerio.grape.engine.scene.RectSurface;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * GRAPE</p>
 * Delegate of ResMesh for GDX
 * <p>
 * This class wraps a Mesh for implements MeshMask in order to be converted in a
 * ResMesh.
 * <p>
 * It is a Factory pattern and we have some methods for create the Mesh for ResMesh
 * Part of the Delegate pattern for GRAPE
 */
public class MeshGDX implements MeshMask
{
	/** The mesh to delegate the ResMeshMask methods. */
	Mesh mesh;
	/** The bounding box of the Mesh. */
	BoundingBox box = null;

	/** Type of representation of the mesh. See OpenGL documentation. */
	Integer drawType = GL20.GL_TRIANGLES;

	/**
	 * Gets the mesh
	 * @return the mesh
	 */
	public Mesh getMesh()
	{
		return mesh;
	}

	/**
	 * Created the MeshGDX with a <code>null</code> mesh. Needs to initialize
	 * the mesh for appear in the rendering process.
	 */
	public MeshGDX()
	{
		mesh = null;
	}

	/**
	 * Creates the MeshGDX using an external Mesh. If we pass a scale, the
	 * model is moved to put its center in the origin of (X,Z), shifted in Y so
	 * the minimum Y of the AABB rests a small delta above the origin, and resized.
	 * @param mesh external mesh.
	 * @param scale 	scale of the model. Could be Null and the model will not be
	 * scaled
	 */
	public MeshGDX(Mesh mesh, Float scale)
	{
		this.mesh = mesh;

		// With a null scale the mesh is used exactly as given.
		if (scale != null) {
			// Get the current BoundingBox center
			Vector3 center = Vector3GDX.conv(mesh.calculateBoundingBox().getCenter());

			// Y offset: minimum Y of the AABB less a small delta
			Float minY = mesh.calculateBoundingBox().getMin().y - 0.1f;

			// Find the vertex size and the offset of the position attribute (usage 0)
			int size = 0;
			// posIndex is the float offset of the position inside one vertex, and size is the
			// vertex stride in floats. For example, Position(3), TexCoord(2), Normal(3) give
			// stride 8 and offset 0.
			int posIndex = 0;
			for (int i = 0; i < mesh.getVertexAttributes().size(); i++) {
				if (mesh.getVertexAttributes().get(i).usage == Usage.Position) {
					posIndex = size;
				}
				size += mesh.getVertexAttributes().get(i).numComponents;
			}

			// The vertex array holds stride × vertex count floats.
			float[] vertices = new float[size * mesh.getNumVertices()];
			mesh.getVertices(vertices);
			// Steps one whole vertex at a time. This assumes the position has at least three
			// components, written at offsets 0, 1 and 2.
			for (int i = posIndex; i < mesh.getNumVertices() * size; i += size) {
				// X and Z are centred on 0. Y is shifted so the lowest point sits 0.1 above 0. For
				// example, a minimum Y of -2 gives minY -2.1, and that vertex ends at 0.1.
				vertices[i] -= center.getX();
				vertices[i + 1] -= minY;
				vertices[i + 2] -= center.getZ();
			}
			mesh.setVertices(vertices);

			// Scale the model so the diagonal of its BoundingBox measures the
			// given scale.
			Float curScale = mesh.calculateBoundingBox().getDimensions().len();
			// Example: a diagonal of 5 and a scale of 10 give a factor of 2.
			Float scaleMul = scale / curScale;

			// Scaling happens about the origin, so it must come after recentring. The X/Z centre
			// stays at 0, and the 0.1 lift is scaled too.
			mesh.scale(scaleMul, scaleMul, scaleMul);
		}
	}

	/**
	 * Creates the MeshGDX from a rectangular surface using the values of the
	 * RectSurface
	 * @param surface	The RectSurface to delegate.
	 */
	public MeshGDX(RectSurface surface)
	{
		Rectangle rect = surface.getRectangle();
		// Two triangles, 0-1-2 and 3-0-2, share the diagonal from 0 to 2.
		short[] indices = { 0, 1, 2, 3, 0, 2 };
		// Each vertex is 8 floats: position 3, texture 2, normal 3. The vertex array below must
		// follow this order.
		mesh = new Mesh(true, 4, indices.length, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"), new VertexAttribute(
						Usage.Normal, 3, "a_normal"));
		Float yPos = surface.getYPosition();
		// The quad lies flat in the XZ plane at height yPos. The rectangle's y becomes Z, the
		// normal points up +Y, and texture coordinates run 0 to 1.
		float[] vertices = { // Positions, Texture, Normals
		// Triangle 1
				rect.x(), yPos, rect.y(), 0, 0, 0, 1, 0,

				rect.x(), yPos, rect.y() + rect.getHeight(), 0, 1, 0, 1, 0,

				rect.x() + rect.getWidth(), yPos, rect.y() + rect.getHeight(), 1, 1, 0, 1, 0,

				// Triangle 2
				rect.x() + rect.getWidth(), yPos, rect.y(), 1, 0, 0, 1, 0

		};
		setDrawType(GL20.GL_TRIANGLES);
		mesh.setVertices(vertices);
		mesh.setIndices(indices);
	}

	/**
	 * Order for rendering the textured mesh.
	 */
	@Override
	public void render()
	{
		App.renderer().render(this);
	}

	/**
	 * Disposes all data.
	 */
	@Override
	public void dispose()
	{
		if (mesh != null) {
			mesh.dispose();
		}

	}

	/**
	 * Gets the center of the model.
	 * @return the center.
	 */
	public Vector3 getCenter()
	{
		return getBoundingBox().getCenter();
	}

	/**
	 * Gets the bouding box of the model.
	 * @return the bounding box.
	 */
	public BoundingBox getBoundingBox()
	{
		// The box is computed once and cached. Later setMesh or vertex changes do not update it.
		if (box == null) {
			box = BoundingBoxGDX.conv(mesh.calculateBoundingBox());
		}

		return box;
	}

	/**
	 * Sets the mesh.
	 * @param m The new mesh
	 */
	public void setMesh(Mesh m)
	{
		this.mesh = m;
	}

	/**
	 * Gets the type of representation of the mesh.
	 * @return the drawType
	 */
	public Integer getDrawType()
	{
		return drawType;
	}

	/**
	 * Sets the type of representation of the mesh.
	 * @param drawType Describes the type of draw of the mesh (OpenGL primitive).
	 */
	public void setDrawType(Integer drawType)
	{
		this.drawType = drawType;
	}




	// Factory methods for primitives
	/**
	 * Creates a small mesh for represent a point in a Mesh. It is used a small
	 * line.
	 * @param pos 	Position of the point.
	 * @return the point Mesh.
	 */
	public static MeshGDX createPoint(Vector3 pos)
	{
		// Make a short line
		Vector3 pos0 = pos.copy();
		Vector3 pos1 = pos.copy();

		pos0.add(new Vector3(0, .1, 0));
		pos1.add(new Vector3(0, -.1, 0));

		return createLine(pos0, pos1);
	}
	
	/**
	 * Creates a mesh for represent a line in a Mesh
	 * @param pos0 	Position of the first end.
	 * @param pos1 	Position of the second end.
	 * @return the line Mesh.
	 */
	public static MeshGDX createLine(Vector3 pos0, Vector3 pos1)
	{
		MeshGDX res = new MeshGDX();
		// Uses the same 8-float layout as the other meshes, so the same shader attributes apply.
		// The two indices are drawn as one GL_LINES segment.
		Mesh m = new Mesh(true, 2, 2, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"), new VertexAttribute(
						Usage.Normal, 3, "a_normal"));
		float[] verts = new float[] { pos0.getX(), pos0.getY(), pos0.getZ(), 0, 0, 0, 1, 0,

		pos1.getX(), pos1.getY(), pos1.getZ(), 1, 1, 0, 1, 0};
		m.setVertices(verts);
		m.setIndices(new short[] { 0, 1 });

		res.setMesh(m);
		res.setDrawType(GL20.GL_LINES);

		return res;
	}
			
	/**
	 * Creates a rectangle mesh for a position and size
	 * @param rect A rectangle with position(x,y) and size (width,height)
	 * @param yPos Y position of the rectangle
	 * @param tex	Optional. If null, there is no texture, else, and it has
	 * texture in the mesh.
	 * @return the rectangle Mesh.
	 */
	public static MeshGDX createRect(Rectangle rect, Float yPos, ResTexture tex)
	{
		MeshGDX res = new MeshGDX();
		Mesh mesh = null;
		// Winding 0-1-2 and 2-3-0, with the vertices in the same corner order as the RectSurface
		// constructor.
		short[] indices = { 0, 1, 2, 2, 3, 0 };

		mesh = new Mesh(true, 4, indices.length,
				new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(
						Usage.TextureCoordinates, 2, "a_texCoord0"), new VertexAttribute(
						Usage.Normal, 3, "a_normal"));

		// getTexCoordsU returns (u, u2) and getTexCoordsV returns (v, v2). Corners at rect.y get
		// v, and corners at rect.y + height get v2.
		if (tex != null) {
			float[] vertices = { // Positions, Texture, Normals
			// Triangle 1
					rect.x(), yPos, rect.y(), tex.getTexCoordsU().x, tex.getTexCoordsV().x, 0, 1, 0,

					rect.x(), yPos, rect.y() + rect.getHeight(), tex.getTexCoordsU().x, tex.getTexCoordsV().y, 0, 1, 0,

					rect.x() + rect.getWidth(), yPos, rect.y() + rect.getHeight(), tex.getTexCoordsU().y, tex.getTexCoordsV().y,
					0, 1, 0,

					// Triangle 2
					rect.x() + rect.getWidth(), yPos, rect.y(), tex.getTexCoordsU().y, tex.getTexCoordsV().x, 0, 1, 0

			};
			mesh.setVertices(vertices);

		} else {
			// With no texture every texture coordinate is 0, so a shader that samples would read a
			// single texel.
			float[] vertices = { // Positions, Texture, Normals
			// Triangle 1
					rect.x(), yPos, rect.y(), 0, 0, 0, 1, 0,

					rect.x(), yPos, rect.y() + rect.getHeight(), 0, 0, 0, 1, 0,

					rect.x() + rect.getWidth(), yPos, rect.y() + rect.getHeight(), 0, 0, 0, 1, 0,

					// Triangle 2
					rect.x() + rect.getWidth(), yPos, rect.y(), 0, 0, 0, 1, 0

			};
			mesh.setVertices(vertices);
		}

		res.setDrawType(GL20.GL_TRIANGLES);

		mesh.setIndices(indices);
		res.setMesh(mesh);

		return res;
	}
	
	/**
	 * Creates a flat mesh in the XY plane for a position and size
	 * @param rect A rectangle with position(x,y) and size (width,height)
	 * @param height   height of the box (not used)
	 * @param tex	Texture whose coordinates are used in the mesh.
	 * @return the rectangle Mesh.
	 */
	public static MeshGDX createBox(Rectangle rect, Float height, ResTexture tex)
	{
		// tex must not be null, because there is no untextured branch here. The quad lies in the
		// XY plane at Z 0 with its normal along +Z.
		MeshGDX res = new MeshGDX();
		Mesh mesh = null;
		short[] indices = { 0, 1, 2, 2, 3, 0 };

		mesh = new Mesh(true, 4, indices.length,
				new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(
						Usage.TextureCoordinates, 2, "a_texCoord0"), new VertexAttribute(
						Usage.Normal, 3, "a_normal"));

		float[] vertices = { // Positions, Texture, Normals
		// Triangle 1
				rect.x(), rect.y(), 0, tex.getTexCoordsU().x, tex.getTexCoordsV().x, 0, 0, 1,

				rect.x(), rect.y() + rect.getHeight(), 0, tex.getTexCoordsU().x, tex.getTexCoordsV().y, 0, 0, 1,

				rect.x() + rect.getWidth(), rect.y() + rect.getHeight(), 0, tex.getTexCoordsU().y, tex.getTexCoordsV().y,
				0, 0, 1,

				// Triangle 2
				rect.x() + rect.getWidth(), rect.y(), 0, tex.getTexCoordsU().y, tex.getTexCoordsV().x, 0, 0, 1

		};

		res.setDrawType(GL20.GL_TRIANGLES);
		mesh.setVertices(vertices);
		mesh.setIndices(indices);
		res.setMesh(mesh);

		return res;
	}

}
