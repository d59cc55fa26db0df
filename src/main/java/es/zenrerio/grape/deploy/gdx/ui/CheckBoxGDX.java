package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.engine.ui.mask.CheckBoxMask;

/**
 * GDX implementation for {@link CheckBoxMask}
 */
public class CheckBoxGDX extends WidgetGDX implements CheckBoxMask{

  CheckBox checkBox;

  /**
   * Creates a checkbox with the specified label
   * @param main base checkbox
   * @param text text
   * @param skin skin to use
   */
  public CheckBoxGDX(es.zenrerio.grape.engine.ui.CheckBox main, String text, Skin skin) {
    super(main);
    checkBox = new CheckBox(text, skin);
    setActor(checkBox);
  }

  @Override
  public Boolean getChecked() {
    // State is read from the GDX checkbox, so user clicks show up with no syncing.
    return checkBox.isChecked();
  }

  @Override
  public void setChecked(Boolean checked) {
    // The Boolean is unboxed here, so a null argument throws NullPointerException.
    checkBox.setChecked(checked);
  }

}
