package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.mask.FontMask;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;
import es.zenrerio.grape.engine.util.Vector3;

/** GRAPE</p>
 * Delegate for ResFont if is using GDX
 * <p>
 * This class extend BitmapFont for implement Font ResMask. It adds new methods
 * for usage in Graphics class.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class FontGDX extends BitmapFont implements FontMask
{
	/**
	 * Creates the FontGDX. The font used is a default one. Is using
	 * Linear filtering and his scale is 2.
	 */
	public FontGDX()
	{
		super();

		// Linear filtering keeps the glyph edges smooth once the font is drawn scaled, as it is on
		// the next line.
		super.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,	Texture.TextureFilter.Linear);
		// Doubles the glyph size, and the bounds from getBounds grow with it, so getBoundingBox
		// reports twice the size as well.
		super.setScale(2);
	}

	/**
	 * Creates the FontGDX using an external file. The filtering used is
	 * Linear.
	 * 
	 * @param src
	 *            source of the file with the data of the font.
	 * @see #getFileHandle(String)
	 */
	public FontGDX(String src)
	{
		// The false flag keeps the font's Y axis pointing up.
		super(getFileHandle(src), false);

		super.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,	Texture.TextureFilter.Linear);
	}

	/**
	 * Gets a FileHandle from a source path.
	 * 
	 * @param src
	 *            source path.
	 * @return FileHandle with the file.
	 */
	private static FileHandle getFileHandle(String src)
	{
		return new FileHandle(src);
	}

	/**
	 * Asks to Graphics for render this class in a yPos. Uses default scale of
	 * the used font.
	 * <p>
	 * Convenience method.
	 * 
	 * @param text
	 *            text to draw.
	 * @param yPos
	 *            Y position for draw.
	 */
	@Override
	public void render(String text, float yPos)
	{
		App.renderer().render(this, text, yPos);

	}

	/**
	 * Asks to Graphics for render this class in a yPos inside a rectangle.
	 * Uses default scale of the used font.
	 * <p>
	 * Convenience method.
	 * 
	 * @param text
	 *            text to draw.
	 * @param yPos
	 *            Y position for draw.
	 * @param bounds
	 *            bounding rectangle for the text.
	 */
	@Override
	public void render(String text, float yPos, Rectangle bounds)
	{
		App.renderer().render(this, text, yPos, bounds);
	}

	/**
	 * Gets the bounding box of the text.
	 * @param text the text to query.
	 * @return 3D bounding box.
	 */
	@Override
	public BoundingBox getBoundingBox(String text)
	{
		// The box is centred on X and Z, uses the text width for both, and starts at Y 0. For
		// example, width 400 and height 40 give X and Z from -1 to 1 and Y from 0 to 0.2.
		TextBounds bounds = getBounds(text);

		Vector3 min = new Vector3();
		Vector3 max = new Vector3();

		// With no bounds, both corners stay default-constructed vectors.
		if (bounds != null) {
			min = new Vector3(-bounds.width * .0025f, 0, -bounds.width * .0025f);
			max = new Vector3(bounds.width * .0025f, bounds.height * .005f, bounds.width * .0025f);
		}

		return new BoundingBox(min, max);
	}


}
