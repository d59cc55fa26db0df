/*
 * Small stand-in for the ObjLoader class of old libGDX (package graphics.g3d.loaders.obj),
 * which libGDX 0.9.9 lacks (its g3d.loader.ObjLoader builds a Model instead of a Mesh).
 */
package com.badlogic.gdx.graphics.g3d.loaders.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** Loads Wavefront OBJ files into a Mesh. */
public class ObjLoader {

	/**
	 * Reads the vertices (v), texture coordinates (vt), normals (vn) and faces (f) of an OBJ
	 * file into a non-indexed triangle Mesh: position (a_position), then normal (a_normal) and
	 * texture coordinates (a_texCoord0) when the file has them. Polygons become triangle fans.
	 * @param in the OBJ data.
	 * @return the mesh.
	 */
	public static Mesh loadObj(InputStream in) {
		FloatArray v = new FloatArray(), vt = new FloatArray(), vn = new FloatArray();
		ArrayList<String[]> faces = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] tokens = line.trim().split("\\s+");
				if (tokens[0].equals("v")) {
					v.add(Float.parseFloat(tokens[1])); v.add(Float.parseFloat(tokens[2])); v.add(Float.parseFloat(tokens[3]));
				} else if (tokens[0].equals("vt")) {
					vt.add(Float.parseFloat(tokens[1])); vt.add(Float.parseFloat(tokens[2]));
				} else if (tokens[0].equals("vn")) {
					vn.add(Float.parseFloat(tokens[1])); vn.add(Float.parseFloat(tokens[2])); vn.add(Float.parseFloat(tokens[3]));
				} else if (tokens[0].equals("f")) {
					for (int i = 2; i < tokens.length - 1; i++)
						faces.add(new String[] { tokens[1], tokens[i], tokens[i + 1] });
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load obj mesh", e);
		}

		boolean hasNormals = vn.size > 0, hasUVs = vt.size > 0;
		ArrayList<VertexAttribute> attributes = new ArrayList<VertexAttribute>();
		attributes.add(new VertexAttribute(Usage.Position, 3, "a_position"));
		if (hasNormals) attributes.add(new VertexAttribute(Usage.Normal, 3, "a_normal"));
		if (hasUVs) attributes.add(new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));

		FloatArray vertices = new FloatArray();
		for (String[] face : faces) {
			for (String corner : face) {
				// corner is v, v/vt, v//vn or v/vt/vn (1-based)
				String[] idx = corner.split("/");
				int p = Integer.parseInt(idx[0]) - 1;
				vertices.add(v.get(p * 3)); vertices.add(v.get(p * 3 + 1)); vertices.add(v.get(p * 3 + 2));
				if (hasNormals) {
					int n = idx.length > 2 ? Integer.parseInt(idx[2]) - 1 : -1;
					for (int k = 0; k < 3; k++) vertices.add(n >= 0 ? vn.get(n * 3 + k) : 0);
				}
				if (hasUVs) {
					int t = idx.length > 1 && idx[1].length() > 0 ? Integer.parseInt(idx[1]) - 1 : -1;
					for (int k = 0; k < 2; k++) vertices.add(t >= 0 ? vt.get(t * 2 + k) : 0);
				}
			}
		}

		int vertexSize = 3 + (hasNormals ? 3 : 0) + (hasUVs ? 2 : 0);
		Mesh mesh = new Mesh(true, vertices.size / vertexSize, 0, attributes.toArray(new VertexAttribute[attributes.size()]));
		mesh.setVertices(vertices.toArray());
		return mesh;
	}
}
