/*
 * Backs the engine's math types with libGDX-based delegates. Each create builds the delegate for
 * the given engine object and stores it on that object, so the object holds its libGDX
 * counterpart. A null target is ignored and nothing is built.
 */
package es.zenrerio.grape.deploy.gdx.factory;

import es.zenrerio.grape.deploy.gdx.util.BoundingBoxGDX;
import es.zenrerio.grape.deploy.gdx.util.ColorGDX;
import es.zenrerio.grape.deploy.gdx.util.Matrix4GDX;
import es.zenrerio.grape.deploy.gdx.util.RectangleGDX;
import es.zenrerio.grape.deploy.gdx.util.TexturePackagerGDX;
import es.zenrerio.grape.deploy.gdx.util.Vector2GDX;
import es.zenrerio.grape.deploy.gdx.util.Vector3GDX;
import es.zenrerio.grape.engine.factory.MathFactory;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.TexturePackager;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

public class MathFactoryGDX implements MathFactory {

	@Override
	public void create(Color color, float r, float g, float b, float a) {
		if (color!=null) {
			// Most delegates here receive their owner together with the initial values, so each is
			// tied to the engine object it serves.
			ColorGDX deleg=new ColorGDX(color, r, g, b, a);
			color.setDeleg(deleg);
		}
	}

	@Override
	public void create(Vector2 vector, float x, float y) {
		if (vector!=null) {
			Vector2GDX deleg=new Vector2GDX(vector, x, y);
			vector.setDeleg(deleg);
		}
	}

	@Override
	public void create(Vector3 vector, float x, float y, float z) {
		if (vector!=null) {
			Vector3GDX deleg=new Vector3GDX(vector, x, y, z);
			vector.setDeleg(deleg);
		}
	}

	@Override
	public void create(Matrix4 matrix, float[] values) {
		if (matrix!=null) {
			Matrix4GDX deleg = null;
			// A null values array selects the Matrix4GDX constructor that takes no initial values.
			if (values!=null) 
				deleg = new Matrix4GDX(matrix, values);
			else
				deleg = new Matrix4GDX(matrix);
			matrix.setDeleg(deleg);
		}
	}

	@Override
	public void create(Rectangle rect, float x, float y, float w, float h) {
		if (rect!=null) {
			// Unlike the other delegates, the rectangle's delegate is built from its four numbers
			// alone, without its owner, and it is stored through setDelegate.
			RectangleGDX deleg = new RectangleGDX(x, y, w, h);
			rect.setDelegate(deleg);
		}
	}

	@Override
	public void create(BoundingBox box) {
		if (box!=null) {
			BoundingBoxGDX deleg = new BoundingBoxGDX(box);
			box.setDeleg(deleg);
		}
	}

	@Override
	public void create(TexturePackager packager) {
		if (packager!=null) {
			TexturePackagerGDX deleg = new TexturePackagerGDX(packager);
			packager.setDeleg(deleg);
		}
	}
	
}
