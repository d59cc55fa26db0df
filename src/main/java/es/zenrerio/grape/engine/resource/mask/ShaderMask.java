/*
 * Declares the operations a shader backend offers: begin starts drawing with the shader, dispose
 * frees it, and the setters pass uniform values by name. Values come as single ints or floats,
 * float arrays, matrices, or vector and color types.
 */
package es.zenrerio.grape.engine.resource.mask;

import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Mask to use in shader resoures
 *
 */
public interface ShaderMask {
	/**
	 * Begin drawing
	 */
	public void begin();
	/**
	 * Dispose shader resources
	 */
	public void dispose();
	
	/**
	 * Integer uniform setters, taking one to four components per call.
	 */
	void setUniformi( String name, int value );
	void setUniformi( String name, int value1, int value2 );
	void setUniformi( String name, int value1, int value2, int value3 );
	void setUniformi( String name, int value1, int value2, int value3, int value4 );
	
	/**
	 * Float counterparts of the integer setters.
	 */
	void setUniformf( String name, float value );
	void setUniformf( String name, float value1, float value2 );
	void setUniformf( String name, float value1, float value2, float value3 );
	void setUniformf( String name, float value1, float value2, float value3, float value4 );

	/**
	 * Array setters read length values starting at offset; the digit gives components per element.
	 */
	void setUniform1fv (String name, float[] values, int offset, int length);
	void setUniform2fv (String name, float[] values, int offset, int length);
	void setUniform3fv (String name, float[] values, int offset, int length);
	void setUniform4fv (String name, float[] values, int offset, int length);

	/**
	 * The three-argument form takes an explicit transpose flag.
	 */
	void setUniformMatrix(String name, Matrix4 matrix);
	void setUniformMatrix(String name, Matrix4 matrix, boolean transpose);

	/**
	 * Convenience setters for engine vector and color types.
	 */
	void setUniformf(String name, Vector2 values);
	void setUniformf(String name, Vector3 values);
	void setUniformf(String name, Color values);
}
