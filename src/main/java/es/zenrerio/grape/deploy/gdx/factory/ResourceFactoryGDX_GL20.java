/*
 * Overrides shader creation for GL20: srcVS and srcFS are read as internal file paths, and an
 * inline shader is given a null delegate.
 */
package es.zenrerio.grape.deploy.gdx.factory;

import com.badlogic.gdx.Gdx;

import es.zenrerio.grape.deploy.gdx.resource.ShaderGDX_GL20;
import es.zenrerio.grape.engine.resource.ResShader;

public class ResourceFactoryGDX_GL20 extends ResourceFactoryGDX {

	@Override
	public void create(ResShader shader) {
		if (shader!=null) {
			ShaderGDX_GL20 deleg = null;
			
			if (!shader.isInline())
				deleg = new ShaderGDX_GL20(Gdx.files.internal(shader.getData().getString("srcVS")), Gdx.files.internal(shader.getData().getString("srcFS")));
			
			shader.setDelegate(deleg);
		}
	}
}
