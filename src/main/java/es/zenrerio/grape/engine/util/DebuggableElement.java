/*
 * Base for elements that carry a debug settings bag and, when asked, a debug node that
 * createNodeDebug builds and the core registers.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.util.mask.DebuggableElementMask;

/**
 * Clase base para todos los elementos que contiene un mundo,
 * tanto objetos como partículas.
 *
 */
public abstract class DebuggableElement implements DebuggableElementMask {

	Node nodeDebug = null;
	Settings data = new Settings();
	
	@Override
	public void setDebugData(Settings data) { this.data = data; }
	
	@Override
	public Settings getDebugData() { return this.data; }
	
	@Override
	public void addNodeDebug() { 
		// The null check means repeated calls build and register only one node.
		if (this.nodeDebug == null) {
			this.nodeDebug = createNodeDebug();
			App.core().addNodeToDebug(this.nodeDebug);
		}
	}
	
	@Override
	public void remNodeDebug() { 
		if (this.nodeDebug != null) {
			// The node is detached and emptied before disposal; nulling the field lets a later
			// addNodeDebug build a fresh one.
			this.nodeDebug.remFromParent();
			this.nodeDebug.clearNodes();
			this.nodeDebug.dispose();
			this.nodeDebug = null;
		}
	}
}
