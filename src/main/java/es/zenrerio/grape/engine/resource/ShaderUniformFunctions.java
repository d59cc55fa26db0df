package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.node.Node;

/**
 * Class to set shader uniform values from scenes
 *
 */
public abstract class ShaderUniformFunctions {
	ResShader shader = null;
	/**
	 * Both hooks do nothing by default, so a subclass overrides only the ones it needs.
	 */
	public ShaderUniformFunctions(ResShader shader){
		this.shader = shader;
	}
	/**
	 * Called when the shader is binded, here, the programmer should send all uniforms to the shader
	 */
	public void onBegin(){};
	/**
	 * Called on every render, with the node to be rendered, here, every node-specific values as bone matrixes, should be passed to the shaders
	 * @param n
	 */
	public void onRender(Node n){};
	/**
	 * Returns the shader
	 */
	public ResShader getShader(){
		return shader;
	}
}
