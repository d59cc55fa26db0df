package es.zenrerio.grape.deploy.gdx;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;

import es.zenrerio.grape.deploy.gdx.graphic.RendererGDX;
import es.zenrerio.grape.deploy.gdx.targets.AppletGDX;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.Play;
import es.zenrerio.merlot.stages.GenericLevel;
import es.zenrerio.merlot.stages.MerlotStageCave;

/** Merlot started on DeployGDX runs on OpenGL 1.x and draws the cave with the GL10 renderer (RendererGDX). */
public class DeployGL10Test {

	@Test
	public void drawsTheCaveWithGL10() throws Exception {
		Play.start(DeployGDX.class);
		// Read on the GL thread, where the Gdx graphics state belongs.
		assertTrue(Play.gl(() -> !Gdx.graphics.isGL20Available() && Gdx.gl10 != null));
		assertSame(RendererGDX.class, App.renderer().getClass());
		assertTrue(App.game().isDesktop());
		assertFalse(App.game().isApplet());
		// This shot of the menu is kept for inspection only. Nothing is asserted on it.
		Play.run("import", "-window", "root", "/tmp/gl10-menu.png");

		Play.gl(() -> { App.core().addAction(Merlot.GOTO_START_GAME); return null; });
		Play.waitUntil(() -> App.core().getCurrentStage() instanceof MerlotStageCave, 30);
		// A few frames let the cave be drawn before the shot is taken.
		Play.frames(4);
		Play.run("import", "-window", "root", "/tmp/gl10.png");
		BufferedImage shot = ImageIO.read(new File("/tmp/gl10.png"));
		int floor = 0, heroRows = 0;
		for (int y = 0; y < shot.getHeight(); y++) {
			int blue = 0;
			for (int x = 0; x < 1000; x++) { // left of the shield button
				int c = shot.getRGB(x, y), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
				// Floor pixels are warm and mid-dark: r >= g >= b and 40 < r < 140.
				if (r >= g && g >= b && r > 40 && r < 140) floor++;
				if (b > r + 60) blue++;
			}
			// A row counts as the hero's when more than 10 of its pixels have blue over red by
			// more than 60.
			if (blue > 10) heroRows++;
		}
		assertTrue("the floor is drawn: " + floor, floor > 300000);
		// the hero's blue coat and legs stand whole on the floor, not half sunk in it
		assertTrue("the hero's sprite is drawn whole: " + heroRows, heroRows > 120);
		// Mesa has shader objects; a box drawn around the hero leaves no mesh behind
		assertTrue(Play.gl(() -> App.renderer().gl.shadersAvailable()));
		assertTrue(Play.gl(() -> {
			// The managed mesh list is compared before and after, so a mesh left by the box would
			// show.
			String meshes = Mesh.getManagedStatus();
			App.renderer().renderBoundingBox(((ViewNode) ((GenericLevel) App.core().getCurrentStage()).getPlayer().getView()).getNodeBase());
			return meshes.equals(Mesh.getManagedStatus());
		}));
		// the applet target, created while an application runs, opens no second one
		Application app = Gdx.app;
		new AppletGDX().create();
		assertSame(app, Gdx.app);
	}
}
