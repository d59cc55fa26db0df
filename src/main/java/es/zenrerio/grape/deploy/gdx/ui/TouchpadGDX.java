/*
 * Backs an engine touchpad with a scene2d Touchpad and reports its knob position.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.mask.TouchpadMask;

public class TouchpadGDX extends WidgetGDX implements TouchpadMask {

  protected Touchpad touchpad;

  public TouchpadGDX(es.zenrerio.grape.engine.util.Touchpad main, Skin skin) {
    super(main);
    // A dead zone radius of 0 lets any knob movement count.
    touchpad = new Touchpad(0, skin);
    setActor(touchpad);
  }

  @Override
  public Vector2 getKnobPos() {
    return new Vector2( touchpad.getKnobX(), touchpad.getKnobY() );
  }

  @Override
  public Vector2 getKnobPercPos() {
    // Percent values run from -1 to 1 on each axis, with 0 at the center.
    return new Vector2( touchpad.getKnobPercentX(), touchpad.getKnobPercentY() );
  }

  public es.zenrerio.grape.engine.util.Touchpad getTouchMain() {return (es.zenrerio.grape.engine.util.Touchpad)getMain(); }
}
