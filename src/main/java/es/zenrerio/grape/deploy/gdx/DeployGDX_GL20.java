/*
 * Variant of DeployGDX that swaps in the GL20 resource factory and renderer and records useGL20 as
 * true, keeping the same Core, UI factory and math factory as the base.
 */
package es.zenrerio.grape.deploy.gdx;

import es.zenrerio.grape.deploy.gdx.factory.MathFactoryGDX;
import es.zenrerio.grape.deploy.gdx.factory.ResourceFactoryGDX_GL20;
import es.zenrerio.grape.deploy.gdx.factory.UIFactoryGDX;
import es.zenrerio.grape.deploy.gdx.graphic.RendererGDX_GL20;
import es.zenrerio.grape.engine.core.Settings;

public class DeployGDX_GL20 extends DeployGDX {
	
	@Override
	public void create() {
		coreGDX = new CoreGDX();
		uiFactory = new UIFactoryGDX();
		resFactory = new ResourceFactoryGDX_GL20();
		mathFactory = new MathFactoryGDX();
		renderer = new RendererGDX_GL20();
		
		targetSettings = new Settings();
		targetSettings.put("useGL20", true);
	}
}
