package es.zenrerio.grape.engine.core;

import static org.junit.Assert.*;

import java.nio.FloatBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import es.zenrerio.grape.deploy.gdx.DeployGDX;
import es.zenrerio.grape.engine.node.NodeLight;
import es.zenrerio.grape.engine.resource.ResLight;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.merlot.Play;

/** A light added to the Drawer through a NodeLight is set up by the GL10 renderer (Merlot on DeployGDX). */
public class LightsGL10Test {

	@Test public void nodeLightIsLit() throws Exception {
		Play.start(DeployGDX.class);
		NodeLight node = Play.gl(() -> {
			Settings data = new Settings();
			// Distinct diffuse and cutoff values show that the light's own data reached GL.
			data.put(ResLight.DIFFUSE_CODE, new Color(1f, 0.5f, 0.25f, 1f));
			data.put(ResLight.SPOT_CUTOFF_CODE, 45f);
			App.rm().addResource(new ResLight("light", data));
			NodeLight n = new NodeLight((ResLight) App.rm().getResource("light"));
			App.core().getCurrentStage().addNode(n);
			return n;
		});
		Play.frames(2);
		// The light is drawn at index 0, and that index is read back below as GL_LIGHT0.
		Play.gl(() -> { App.drawer().draw(0, node); return null; });
		Play.frames(2); // the drawer keeps the first light on while it holds one
		// glGetLight writes at most 4 floats, and 16 leaves room.
		FloatBuffer diffuse = BufferUtils.createFloatBuffer(16), cutoff = BufferUtils.createFloatBuffer(16);
		assertTrue(Play.gl(() -> {
			GL11.glGetLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, diffuse);
			GL11.glGetLight(GL11.GL_LIGHT0, GL11.GL_SPOT_CUTOFF, cutoff);
			return GL11.glIsEnabled(GL11.GL_LIGHT0);
		}));
		// The first four values are diffuse RGBA, and the last is the spot cutoff.
		assertArrayEquals(new float[] { 1f, 0.5f, 0.25f, 1f, 45f }, new float[] { diffuse.get(0), diffuse.get(1), diffuse.get(2), diffuse.get(3), cutoff.get(0) }, 0.001f);
	}
}
