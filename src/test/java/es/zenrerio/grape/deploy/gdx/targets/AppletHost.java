package es.zenrerio.grape.deploy.gdx.targets;

import java.awt.Frame;

import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

/**
 * Does a browser's part for AppletGDX, as browsers no longer host applets: loads the natives (the LWJGL applet
 * loader's job), puts the applet in a frame, inits, starts and shows it. An example, not part of the program.
 */
public class AppletHost {
	public static void main(String[] args) {
		// The natives have to be loaded before the applet inits.
		LwjglNativesLoader.load();
		AppletGDX applet = new AppletGDX();
		Frame frame = new Frame("AppletGDX");
		frame.add(applet);
		frame.setSize(1024, 768);
		// The applet is inited and started first, and the frame is shown last.
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
