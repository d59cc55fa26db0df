/*
 * Wraps an engine button in a scene2d TextButton that calls add on the given action when clicked.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.ui.Button;

public class ButtonGDX extends WidgetGDX{

  TextButton button;
  Action action;

  public Action getAction() {return action;}

  public ButtonGDX(Button main, String text, Action action, Skin skin) {
    super(main);
    button = new TextButton(text, skin);
    this.action = action;
    // The anonymous listener captures this final copy; with a null action no listener is added and
    // clicks do nothing.
    final Action launchAction = action;
    if (action != null) {
      button.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          launchAction.add();
        }
      });
    }
    setActor(button);
  }
}
