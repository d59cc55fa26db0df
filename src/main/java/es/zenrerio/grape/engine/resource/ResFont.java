package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.resource.mask.FontMask;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;

/**
 * The {@link ResFont} represents a font resource. Its work is delegated to a
 * {@link FontMask} created by the resource factory.
 */
public class ResFont extends Resource implements FontMask {

	/*	***************************************
	 * 				FIELDS
	 * ***************************************/
	private FontMask delegate;
	
	/*	***************************************
	 * 				CONSTRUCTORS
	 * ***************************************/
	/**
	 * The default resFont.
	 */
	public ResFont() {
		super("default_font", new Settings());
	}

	/**
	 * @param id
	 *        The identifier of this {@link ResFont}.
	 * @param data
	 *        The settings to describe this {@link ResFont}.
	 */
	public ResFont(String id, Settings data) {
		super(id, data);
	}


	/*	***************************************
	 * 				MANAGMENT
	 * ***************************************/

	/**
	 * Creates a {@link ResFont} by DeployOutput API
	 */
	@Override
	public void load() {
		// Loading is handed to the deployment's resource factory, which receives this font.
		App.deploy().getResourceFactory().create(this);
	}

	@Override
	public BoundingBox getBoundingBox(String text) {
		// Every FontMask method forwards to delegate, which is set only through setDelegate.
		// Before that, each of these calls throws NullPointerException.
		return delegate.getBoundingBox(text);
	}

	@Override
	public void render(String text, float yPos) {
		delegate.render(text, yPos);
	}
	
	@Override
	public void render(String text, float yPos, Rectangle bounds) {
		delegate.render(text, yPos, bounds);
	}

	@Override
	public void dispose() {
		delegate.dispose();
	}

	@Override
	public void setScale(float scale) {
		delegate.setScale(scale);
	}

	public void setDelegate(FontMask delegate) {
		this.delegate = delegate;
	}
}
