/*
 * Interface whose implementations set up engine math and utility objects in place. Each create
 * receives an already built object and the values to give it, and returns nothing.
 */
package es.zenrerio.grape.engine.factory;

import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.TexturePackager;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public interface MathFactory {
	public void create(Color color, float r, float g, float b, float a);
	public void create(Vector2 vec2, float x, float y);
	public void create(Vector3 vec3, float x, float y, float z);
	public void create(Matrix4 matrix, float[] values);
	public void create(Rectangle rectangle, float x, float y, float width, float height);
	public void create(BoundingBox bbox);
	public void create(TexturePackager t);
}
