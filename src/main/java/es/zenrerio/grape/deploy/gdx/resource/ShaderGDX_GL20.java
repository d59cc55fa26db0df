package es.zenrerio.grape.deploy.gdx.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import es.zenrerio.grape.deploy.gdx.util.Matrix4GDX;
import es.zenrerio.grape.deploy.gdx.util.Vector2GDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.resource.ResShader;
import es.zenrerio.grape.engine.resource.mask.ShaderMask;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.io.Serializable;

/**
 * GRAPE</p>
 * Delegate of ResShader using OpenGL 2.0 and using GDX
 * <p>
 * This class extend ShaderProgram for implement ShaderMask and add some
 * helpful methods.
 * <p>
 * Part of the Delegate pattern for GRAPE
 */
public class ShaderGDX_GL20 extends ShaderProgram implements ShaderMask,
		Serializable
{
	/**
	 * Creates a ShaderGDX_GL20 with vertex and fragment shaders.
	 * 
	 * @param vertexShader		Vertex shader source.
	 * @param fragmentShader	Fragment shader source.
	 */
	public ShaderGDX_GL20(String vertexShader, String fragmentShader)
	{
		// ShaderProgram compiles inside the super constructor. A failed compile does not throw, so
		// the log below is where the compiler output appears.
		super(vertexShader, fragmentShader);
		// toString adds the compile log and, if compiled, the uniform names.
		App.log("Shader: V:" + vertexShader + " - F: " + fragmentShader + "\n"
				+ this);
	}

	/**
	 * Creates a ShaderGDX_GL20 with vertex and fragment shaders.
	 * 
	 * @param vertexShader		Vertex shader source.
	 * @param fragmentShader	Fragment shader source.
	 */
	public ShaderGDX_GL20(FileHandle vertexShader, FileHandle fragmentShader)
	{
		super(vertexShader, fragmentShader);
		App.log("Shader: V:" + vertexShader + " - F: " + fragmentShader + "\n"
				+ this);
	}

	/**
	 * Sets a uniform matrix to the GLSL shader. Converts the values to a GDX
	 * matrix.
	 * 
	 * @param name		Name of the uniform.
	 * @param matrix	The matrix.
	 */
	@Override
	public void setUniformMatrix(String name, Matrix4 matrix)
	{
		// The engine matrix is converted to a GDX matrix before upload. The uniform must be a
		// mat4.
		super.setUniformMatrix(name, Matrix4GDX.conv(matrix));
	}

	/**
	 * Sets a uniform matrix to the GLSL shader. Converts the values to a GDX
	 * matrix.
	 * 
	 * @param name			Name of the uniform.
	 * @param matrix		The matrix.
	 * @param transpose		Use transposed matrix
	 */
	@Override
	public void setUniformMatrix(String name, Matrix4 matrix, boolean transpose)
	{
		// With transpose true, GL transposes the matrix on upload.
		super.setUniformMatrix(name, Matrix4GDX.conv(matrix), transpose);
	}

	/**
	 * Sets a uniform vector of float values of size 2 to the GLSL shader.
	 * Converts the values to a GDX vector.
	 * 
	 * @param name		Name of the uniform.
	 * @param values	The values.
	 */
	@Override
	public void setUniformf(String name, Vector2 values)
	{
		super.setUniformf(name, Vector2GDX.conv(values));
	}

	/**
	 * Sets a uniform vector of float values of size 3 to the GLSL shader.
	 * 
	 * @param name		Name of the uniform.
	 * @param values	The values.
	 */
	@Override
	public void setUniformf(String name, Vector3 values)
	{
		// The uniform must be a vec3. The components are passed individually rather than
		// converted.
		super.setUniformf(name, values.x, values.y, values.z);
	}

	/**
	 * Sets a uniform vector of float values of size 4 to the GLSL shader.
	 * Uses the components of a GRAPE color.
	 * 
	 * @param name		Name of the uniform.
	 * @param values	The color with the values.
	 */
	@Override
	public void setUniformf(String name, Color values)
	{
		// Sent in RGBA order, so the uniform must be a vec4.
		super.setUniformf(name, values.getRed(), values.getGreen(),
				values.getBlue(), values.getAlpha());
	}

	/**
	 * Converts a ResShader to a ShaderGDX_GL20. If the ResShader is null or the
	 * delegate is no ShaderGDX_GL20 it returns null.
	 * 
	 * @param shader	The shader to convert
	 * @return the ShaderGDX_GL20 or null if the shaders is not valid
	 */
	public static ShaderGDX_GL20 conv(ResShader shader)
	{
		ShaderGDX_GL20 res = null;

		// instanceof is false for a null delegate as well. Callers get null both for a missing
		// shader and for a delegate of another type.
		if (shader != null && shader.getDelegate() instanceof ShaderGDX_GL20) {
			res = (ShaderGDX_GL20) shader.getDelegate();
		}

		return res;
	}

	/**
	 * Gets the ShaderGDX_GL20 info
	 * 
	 * @return the ShaderGDX_GL20 info
	 */
	@Override
	public String toString()
	{
		String res = "Shader LOG:" + super.getLog();

		// Uniform names are only listed after a successful compile. Otherwise only the log is
		// shown.
		if (super.isCompiled()) {
			res += "\n· Uniforms:";
			for (String unif : super.getUniforms())
				res += "\n·· " + unif;
		}

		return res;
	}
}
