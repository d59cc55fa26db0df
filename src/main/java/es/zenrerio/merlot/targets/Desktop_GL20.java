/*
 * Desktop entry point: starts the engine App with a desktop target, the GL20 deploy class and the
 * Merlot game class, printing any startup exception.
 */
package es.zenrerio.merlot.targets;

import es.zenrerio.grape.deploy.gdx.DeployGDX_GL20;
import es.zenrerio.grape.deploy.gdx.targets.DesktopGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.merlot.Merlot;

public class Desktop_GL20 {
	public static void main (String[] args) {
		try {
			App.inst().start(new DesktopGDX(), DeployGDX_GL20.class, Merlot.class);
		}
		catch(Exception e) {
			App.log("Error while creating the core");
			e.printStackTrace();
		}
	}
}
