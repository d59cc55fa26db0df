/*
 * Backs an engine slider with a horizontal scene2d Slider. Range and value are read and written on
 * the GDX slider, while the step size and orientation reported through the mask come from fields
 * set at construction. A change listener keeps the engine slider's tooltip showing the current
 * value.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import es.zenrerio.grape.engine.ui.mask.SliderMask;

public class SliderGDX extends WidgetGDX implements SliderMask {

  Boolean isVertical = false;
  /**
   * Step size as given to the constructor, returned by getSteps.
   */
  float steps = 0f;
  Slider slider;

  /**
   * Creates a new slider from specified parameters
   * @param main            interface main slider
   * @param min             minim value
   * @param max             maxim value
   * @param steps           value steps
   * @param vertical        ignored, the slider is always horizontal
   * @param skin            skin to use
   */
  public SliderGDX(es.zenrerio.grape.engine.ui.Slider main, float min, float max, float steps,
      Boolean vertical, Skin skin) {
    super(main);

    vertical = false;
    this.steps = steps;
    isVertical = vertical;

    slider = new Slider(min, max, steps, vertical, skin);
    setActor(slider);

    final es.zenrerio.grape.engine.ui.Slider mainSlider = getSlider();
    // Fires on every value change, e.g. moving to 0.5 sets the tooltip to "Value: 0.5".
    slider.addListener(new ChangeListener() {
      @Override public void changed(ChangeEvent event, Actor actor) {
        mainSlider.setToolTip("Value: " + getFloatValue());
      }
    });
  }

  @Override public float getMin() {
    return slider.getMinValue();
  }

  @Override public es.zenrerio.grape.engine.ui.Slider setMin(float min) {
    // setRange takes both bounds, so the current maximum is passed back unchanged; setMax does the
    // same with the minimum.
    slider.setRange(min, getMax());
    return getSlider();
  }

  @Override public float getMax() {
    return slider.getMaxValue();
  }

  @Override public es.zenrerio.grape.engine.ui.Slider setMax(float max) {
    slider.setRange(getMin(), max);
    return getSlider();
  }

  @Override public float getFloatValue() {
    return slider.getValue();
  }

  @Override public es.zenrerio.grape.engine.ui.Slider setValue(float value) {
    slider.setValue(value);
    return getSlider();
  }

  @Override public float getSteps() {
    return steps;
  }

  @Override public es.zenrerio.grape.engine.ui.Slider setSteps(float steps) {
    return getSlider();
  }

  @Override public Boolean isVertical() {
    return isVertical;
  }

  @Override public es.zenrerio.grape.engine.ui.Slider setVertical(Boolean vertical) {
    return getSlider();
  }

  public es.zenrerio.grape.engine.ui.Slider getSlider() {
    // Casts the engine widget given to the constructor back to its slider type for the fluent
    // return values.
    return (es.zenrerio.grape.engine.ui.Slider)getMain();
  }
}
