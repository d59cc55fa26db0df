package es.zenrerio.grape.deploy.gdx.resource;

import es.zenrerio.grape.engine.resource.mask.ShaderMask;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * GRAPE</p>
 * Delegate of ResShader for the OpenGL 1.x target.
 * <p>
 * OpenGL 1.x has no shaders (the GL 1.x renderer never reports them as
 * available), so this delegate only has to exist: every method does nothing.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class ShaderGDX implements ShaderMask
{
	/**
	 * Creates the shader delegate. The sources are not compiled.
	 * 
	 * @param srcVS		Path of the vertex shader.
	 * @param srcFS		Path of the fragment shader.
	 */
	public ShaderGDX(String srcVS, String srcFS)
	{
	}

	/**
	 * Ends the use of shaders. Nothing to do under OpenGL 1.x.
	 */
	public static void end()
	{
	}

	@Override
	public void begin() {}

	@Override
	public void dispose() {}

	@Override
	public void setUniformi(String name, int value) {}

	@Override
	public void setUniformi(String name, int value1, int value2) {}

	@Override
	public void setUniformi(String name, int value1, int value2, int value3) {}

	@Override
	public void setUniformi(String name, int value1, int value2, int value3, int value4) {}

	@Override
	public void setUniformf(String name, float value) {}

	@Override
	public void setUniformf(String name, float value1, float value2) {}

	@Override
	public void setUniformf(String name, float value1, float value2, float value3) {}

	@Override
	public void setUniformf(String name, float value1, float value2, float value3, float value4) {}

	@Override
	public void setUniform1fv(String name, float[] values, int offset, int length) {}

	@Override
	public void setUniform2fv(String name, float[] values, int offset, int length) {}

	@Override
	public void setUniform3fv(String name, float[] values, int offset, int length) {}

	@Override
	public void setUniform4fv(String name, float[] values, int offset, int length) {}

	@Override
	public void setUniformMatrix(String name, Matrix4 matrix) {}

	@Override
	public void setUniformMatrix(String name, Matrix4 matrix, boolean transpose) {}

	@Override
	public void setUniformf(String name, Vector2 values) {}

	@Override
	public void setUniformf(String name, Vector3 values) {}

	@Override
	public void setUniformf(String name, Color values) {}
}
