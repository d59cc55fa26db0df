package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import es.zenrerio.grape.engine.ui.mask.LabelMask;
import es.zenrerio.grape.engine.ui.mask.WidgetMask;

/**
 * GDX {@link LabelMask} implementation
 */
public class LabelGDX extends WidgetGDX implements WidgetMask, LabelMask{

  Label label;

  /**
   * Creates a new GDX label from the interface label and the specified text and skin
   * @param main interface label
   * @param text text
   * @param skin skin to use
   */
  public LabelGDX(es.zenrerio.grape.engine.ui.Label main, String text, Skin skin) {
    super(main);
    label = new Label(text, skin);
    // Centred by default, the same as CENTER in setAlign.
    label.setAlignment(Align.center);
    setActor(label);
  }

  @Override public String getText() {
    // GDX holds the text in a StringBuilder, so it is converted to a String.
    return label.getText().toString();
  }

  @Override public es.zenrerio.grape.engine.ui.Label setText(String text) {
    label.setText(text);
    return getLabelMain();
  }

  @Override public es.zenrerio.grape.engine.ui.Label setAlign(ALIGN align) {
    // Each ALIGN value maps to the GDX Align constant of the same name. Any other value leaves the
    // alignment as it is, and a null value throws NullPointerException.
    switch (align){
      case LEFT:
        label.setAlignment(Align.left);
        break;
      case CENTER:
        label.setAlignment(Align.center);
        break;
      case RIGHT:
        label.setAlignment(Align.right);
        break;
    }
    return getLabelMain();
  }

  public es.zenrerio.grape.engine.ui.Label getLabelMain() {
    return (es.zenrerio.grape.engine.ui.Label) getMain();
  }
}
