package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.mask.TextureMask;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector2;

/** GRAPE</p>
 * Delegate of ResTexture for GDX
 * <p>
 * This class extend TextureRegion for implement Texture ResMask. It adds new
 * methods for usage in Graphics class.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class TextureGDX extends TextureRegion implements TextureMask
{
	/** Rectangle with the defined region of the texture. */
	Rectangle rect;
	
	/**
	 * Creates the TextureGDX from another. Creates a soft copy, only a 
	 * pointer to the texture.
	 * @param texture	The texture.
	 */
	public TextureGDX(TextureGDX texture)
	{
		// Shares the same Texture object. Disposing either one disposes the texture of both.
		super(texture);
	}
	
	/**
	 * Creates the TextureGDX from a TextureRegion (example from TileAtlas)
	 * 
	 * @param region
	 *            the region.
	 */
	public TextureGDX(TextureRegion region)
	{
		super(region);
		setRegion(new Rectangle(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight()));
	}

	/**
	 * Creates the TextureGDX using an external file. The filtering used is
	 * Linear.
	 * 
	 * @param file
	 *            the file with the image of the texture.
	 */
	public TextureGDX(FileHandle file)
	{
		super();
		// The texture must be set before setRegion, because the u/v values are computed from its
		// size.
		super.setTexture(new Texture(file));
		super.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region covers the whole image in pixels.
		setRegion(new Rectangle(0, 0, getTexture().getWidth(), getTexture().getHeight()));
	}

	/**
	 * Creates the TextureGDX using an external file and a region. The filtering
	 * used is Linear.
	 * 
	 * @param file
	 *            the file with the image of the texture.
	 * @param rect
	 *            the region inside the texture.
	 */
	public TextureGDX(FileHandle file, Rectangle rect)
	{
		super();
		super.setTexture(new Texture(file));
		super.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The rectangle is in pixels and cast to int, so 10.7 becomes 10.
		setRegion(rect);
	}

	/**
	 * Asks to Graphics for render this class.
	 * <p>
	 * Convenience method.
	 */
	@Override
	public void render()
	{
		App.renderer().render(this);
	}

	/**
	 * Asks to Graphics for render this class.
	 * 
	 * @param flipX
	 *            <code>true</code> will invert the coords (u,v) of the
	 *            texture, <code>false</code> will not.
	 */
	@Override
	public void render(Boolean flipX)
	{
		App.renderer().render(this, flipX);

	}

	/**
	 * Binds this texture to 0 unit. GDX have other way for doing this, using
	 * SpriteBatch or Mesh.
	 * <p>
	 * Convenience method.
	 */
	@Override
	public void bind()
	{
		super.getTexture().bind(0);
	}

	/**
	 * Binds this texture to an unit. GDX have other way for doing this, using
	 * SpriteBatch or Mesh.
	 * <p>
	 * Convenience method.
	 * @see #bind().
	 */
	@Override
	public void bind(int unit)
	{
		super.getTexture().bind(unit);
	}

	/**
	 * Disposes all texture data.
	 */
	@Override
	public void dispose()
	{
		// Disposes the shared Texture. Copies and other regions of the same texture, such as atlas
		// tiles, stop being usable too.
		super.getTexture().dispose();
	}

	@Override
	public Vector2 getTexCoordsU()
	{
		// x holds u and y holds u2. MeshGDX relies on this order for the quad corners.
		return new Vector2(super.getU(), super.getU2());
	}

	@Override
	public Vector2 getTexCoordsV()
	{
		return new Vector2(super.getV(), super.getV2());
	}

	/**
	 * Gets region with coordinates and dimension of the region inside the
	 * texture.
	 * 
	 * @return the region regionX, regionY (x, y) and regionWidth and
	 *         regionHeight (w, h).
	 */
	@Override
	public Rectangle getRegion()
	{
		// Returns a new Rectangle on every call. Changing it does not move the region, so use
		// setRegion for that.
		return new Rectangle(super.getRegionX(), super.getRegionY(), super.getRegionWidth(), super.getRegionHeight());
	}

	/**
	 * Set region with coordinates and dimension of the region inside the
	 * texture.
	 * 
	 * @param rect
	 *            rectangle The region.
	 */
	@Override
	public void setRegion(Rectangle rect)
	{
		super.setRegion((int) rect.x(), (int) rect.y(), (int) rect.getWidth(), (int) rect.getHeight());
	}

	/**
	 * Gets a light copy of the texture
	 * @return a copy
	 */
	@Override
	public TextureMask copy()
	{
		// A light copy that shares the texture; only the region can differ.
		return new TextureGDX(this);
	}
}
