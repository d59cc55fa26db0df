package es.zenrerio.grape.engine.actions;

import es.zenrerio.grape.engine.ai.Path;

/**
 * The AI has found the path for the current operation of the entity.
 */
public class ActionAIPathFound extends ActionAI {

	private static final long serialVersionUID = -2406604474800049913L;

	transient Path path = null;

	public ActionAIPathFound(Path path) {
		super("ActionAIPathFound");
		this.path = path;
	}

	public Path getPath() {
		return path;
	}
}
