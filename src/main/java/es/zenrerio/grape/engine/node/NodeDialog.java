package es.zenrerio.grape.engine.node;

/**
 * 2D speech bubble: a texture with a {@link NodeText} child drawn over it. Give it a life
 * ({@link #setLife(int)}) to have it go away by itself.
 */
public class NodeDialog extends NodeTexture {
	private static final long serialVersionUID = 6005327860713287405L;

	/** The text of the bubble. */
	protected NodeText nodeText;

	/**
	 * @param texId Identifier of the texture of the bubble.
	 * @param text Text of the bubble.
	 * @param flag Unused (the callers pass false).
	 */
	public NodeDialog(String texId, String text, Boolean flag) {
		super(texId);
		nodeText = new NodeText(text);
		nodeText.setZIndex(getZIndex() + 1);
		addNode(nodeText);
	}

	public NodeText getNodeText() {
		return nodeText;
	}
}
