package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.UIMask;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * GDX {@link UIMask} implementation: the scene2d stage that holds the actors of a UI.
 * It is the InputProcessor the core registers, and the renderers act and draw it.
 */
public class UIGDX extends Stage implements UIMask {

  @Override public void add(Widget widget) {
    if (widget != null && widget.getWidget() != null && ((WidgetGDX) widget.getWidget()).getActor() != null) {
      addActor(((WidgetGDX) widget.getWidget()).getActor());
    }
  }

  @Override public void setViewport(Vector2 v) {
    setViewport(v.getX(), v.getY(), false);
  }
}
