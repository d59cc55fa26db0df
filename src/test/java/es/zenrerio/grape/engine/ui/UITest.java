/*
 * Checks three parts of the engine's UI inside the game that Play starts once per test JVM. It
 * tests how a Table places and resizes its widgets, when an ImageButton switches its libGDX actor
 * to an image button, and that clicking a Button in the current stage's UI launches its Action
 * along a stage path. Widget code runs on the GL thread through gl, and the last test clicks the
 * real window.
 */
package es.zenrerio.grape.engine.ui;

import static es.zenrerio.merlot.Play.*;
import static org.junit.Assert.*;


import org.junit.BeforeClass;
import org.junit.Test;

import es.zenrerio.grape.deploy.gdx.ui.WidgetGDX;
import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Stage;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.merlot.stages.MerlotMainMenu;
import es.zenrerio.merlot.stages.MerlotPauseMenu;

public class UITest {

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/**
	 * Truncates position and size to ints as "x,y wxh " with a trailing space, so several boxes
	 * join into one string that a single assertEquals compares.
	 */
	static String box(Widget w) {
		return (int) w.getPos().x + "," + (int) w.getPos().y + " " + (int) w.getSize().x + "x" + (int) w.getSize().y + " ";
	}

	@Test
	public void tableLaysOutItsGrid() throws Exception {
		// The expected boxes trace the layout with y counting up. Row 0 is the top half, so a sits
		// at y 50 in a 100-high table. b takes the cell's width of 100 but keeps its height of 20,
		// centred as 50 + (50 - 20) / 2 = 65. The label spanning two columns gets the whole 200
		// width of row 1. After resizing to 400x200 every cell doubles, and b's y becomes 100 +
		// (100 - 20) / 2 = 140.
		assertEquals("0,50 100x50 100,65 100x20 0,0 200x50 0,100 200x100 200,140 200x20 ", gl(() -> {
			Table t = new Table(2, 2);
			t.setSize(200, 100);
			Label a = new Label("a");
			Button b = new Button("b", null);
			b.setSize(60, 20);
			t.add(0, 0, a);
			t.add(0, 1, b, true, false);
			t.add(1, 0, new Label("c"), 1, 2);
			String res = box(a) + box(b) + box(t.getCell(1, 0).widget);
			t.setSize(400, 200);
			return res + box(a) + box(b);
		}));
	}

	@Test
	public void imageButtonTakesItsImageOnceItHasOne() throws Exception {
		assertTrue(gl(() -> {
			ImageButton b = new ImageButton(null, null, null, null);
			b.animUp = ResAnimation2D.get("texSwordButton");
			// The button was built with no images; only after animUp is set does updateTextures
			// have an image to use.
			b.updateTextures();
			return ((WidgetGDX) b.getDeleg()).getActor() instanceof com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
		}));
	}

	@Test
	public void buttonClickLaunchesItsAction() throws Exception {
		Action go = new Action("UITestGo");
		gl(() -> {
			// Registers the path that go takes from MerlotMainMenu to MerlotPauseMenu; the waits
			// below check that the state changes.
			App.core().getStages().addNewPath(MerlotMainMenu.class, go, MerlotPauseMenu.class);
			Table t = new Table(1, 1);
			t.setSize(300, 100);
			t.add(0, 0, new Button("Go", go));
			((UI) field(cur(), Stage.class, "ui")).add(t);
			return null;
		});
		assertTrue(gl(() -> cur() instanceof MerlotMainMenu));
		// press finds the TextButton labelled "Go" in the current stage's libGDX tree and clicks
		// its centre with the real mouse.
		press("Go");
		waitUntil(() -> cur() instanceof MerlotPauseMenu, 30);
		// Going back ends the test in the main menu it started from.
		gl(() -> { Action.ACTION_BACK.add(); return null; });
		waitUntil(() -> cur() instanceof MerlotMainMenu, 30);
	}
}
