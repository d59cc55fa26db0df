/*
 * Backs an engine scroll pane with a scene2d ScrollPane that starts with no content and later
 * scrolls the actor of one engine widget.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.ScrollPaneMask;

/**
 * GDX {@link es.zenrerio.grape.engine.ui.mask.ScrollPaneMask} implementation
 */
public class ScrollPaneGDX extends WidgetGDX implements ScrollPaneMask{

  ScrollPane pane;

  public ScrollPaneGDX(es.zenrerio.grape.engine.ui.ScrollPane main, Skin skin) {
    super(main);
    pane = new ScrollPane(null, skin);
    setActor(pane);
  }

  @Override
  public es.zenrerio.grape.engine.ui.ScrollPane setWidget(Widget widget) {
    // The widget's delegate must be a WidgetGDX; its actor, not the engine widget, becomes the
    // pane's content.
    pane.setWidget(((WidgetGDX)widget.getDeleg()).getActor());
    return getScrollPaneMain();
  }

  public es.zenrerio.grape.engine.ui.ScrollPane getScrollPaneMain() {
    return (es.zenrerio.grape.engine.ui.ScrollPane) getMain();
  }
}
