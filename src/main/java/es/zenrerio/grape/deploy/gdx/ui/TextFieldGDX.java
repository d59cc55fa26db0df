/*
 * Backs an engine text field with a scene2d TextField and reports, through the shared settings,
 * whether the pointer is over the field.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.mask.TextFieldMask;

public class TextFieldGDX extends WidgetGDX implements TextFieldMask{

  TextField field;

  public TextFieldGDX(es.zenrerio.grape.engine.ui.TextField main, String label, Skin skin) {
    super(main);
    field = new TextField("", skin);
    // The label argument becomes the field's initial text, not its hint message.
    setText(label);
    setActor(field);
    // Sets keyboard_active in the shared App settings to true when the pointer enters the field
    // and to false when it leaves, so other code can read whether the field is hovered.
    field.addListener(new InputListener() {
      @Override
      public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        App.settings().put("keyboard_active", true);
      }
      @Override
      public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        App.settings().put("keyboard_active", false);
      }
    });
  }

  @Override public String getLabel() {
    // The label is the hint held in the GDX field's message text.
    return field.getMessageText();
  }

  @Override public es.zenrerio.grape.engine.ui.TextField setLabel(String label) {
    field.setMessageText(label);
    return getTextField();
  }

  @Override public String getText() {
    return field.getText();
  }

  @Override public es.zenrerio.grape.engine.ui.TextField setText(String text) {
    field.setText(text);
    return getTextField();
  }

  public es.zenrerio.grape.engine.ui.TextField getTextField() {
    return (es.zenrerio.grape.engine.ui.TextField) getMain();
  }
}
