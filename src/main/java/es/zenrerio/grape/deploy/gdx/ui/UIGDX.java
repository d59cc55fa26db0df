package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.ui.ToolTip;
import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.UIMask;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * GDX {@link UIMask} implementation: the scene2d stage that holds the actors of a UI.
 * It is the InputProcessor the core registers, and the renderers act and draw it.
 */
public class UIGDX extends Stage implements UIMask {

  /** The tooltip shown, or null. */
  ToolTip toolTip = null;

  /** Acts, then shows the candidate tooltip by the pointer if its widget is in this UI, in place of the one shown before. */
  @Override public void act(float delta) {
    super.act(delta);
    ToolTip cand = ToolTip.getCandToolTip();
    if (cand != toolTip) {
      if (toolTip != null) toolTip.remove();
      toolTip = null;
      if (cand != null && ((WidgetGDX) cand.getAssocWidget().getWidget()).getActor().getStage() == this) {
        Vector2 pointer = App.input().getMousePos();
        cand.setPos(pointer.getX() + 16, pointer.getY() - 32);
        add(cand);
        toolTip = cand;
      }
    }
  }

  @Override public void add(Widget widget) {
    if (widget != null && widget.getWidget() != null && ((WidgetGDX) widget.getWidget()).getActor() != null) {
      addActor(((WidgetGDX) widget.getWidget()).getActor());
    }
  }

  @Override public void setViewport(Vector2 v) {
    setViewport(v.getX(), v.getY(), false);
  }
}
