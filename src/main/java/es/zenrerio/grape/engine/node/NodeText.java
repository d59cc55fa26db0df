package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResFont;
import es.zenrerio.grape.engine.util.Rectangle;

/**
 * A {@link Node} that represents a Text in the game world.
 */
public class NodeText extends Node {
	/**
	 * Starts as an empty Rectangle rather than null.
	 */
	private Rectangle bounds = new Rectangle();
	private static final long serialVersionUID = -4509403565155463759L;
	/**
	 * The {@link ResFont} for this text.
	 */
	private ResFont font;

	/**
	 * The text to display.
	 */
	private String text;

	/**
	 * The vertical position of the text cursor.
	 */
	private float yPos = 0;

	/**
	 * @param text
	 *        The text of this Node
	 */
	public NodeText(String text) {
		super();
		this.text = text;
		// The default font must already hold its delegate, because getBoundingBox is called right
		// away.
		this.font = App.deploy().getResourceFactory().getDefaultFont();
		this.originalBox = font.getBoundingBox(text);
		init();
	}

	/**
	 * @param text
	 *        The text of this Node
	 * @param font
	 *        The font of the text
	 */
	public NodeText(String text, ResFont font) {
		super();
		this.text = text;
		// font must not be null. It is used immediately here and again by setText.
		this.font = font;
		this.originalBox = font.getBoundingBox(text);
		init();
	}


	@Override
	public void draw() {
		App.drawer().draw(this);
	}

	/**
	 * @return the font
	 */
	public ResFont getFont() {
		return font;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *        the text to set
	 */
	public void setText(String text) {
		this.text = text;
		// Recomputed so the node's box matches the new text.
		this.originalBox = font.getBoundingBox(text);
	}

	/**
	 * @return the yPos
	 */
	public float getYPos() {
		return yPos;
	}

	/**
	 * @param yPos
	 *        the yPos to set
	 */
	public void setYPos(float yPos) {
		this.yPos = yPos;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}
}
