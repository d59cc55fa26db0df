/*
 * Backs an engine table container with a scene2d Table built from the skin.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.ContainerMask;
import es.zenrerio.grape.engine.ui.mask.WidgetMask;

/**
 * GDX {@link ContainerMask} implementation backed by a table
 */
public class TableGDX extends WidgetGDX implements WidgetMask, ContainerMask{

  Table table;

  public TableGDX(es.zenrerio.grape.engine.ui.Table main, Skin skin) {
    super(main);
    table = new Table(skin);
    setActor(table);
  }

  @Override public void add(Widget widget) {
    // Widgets without a delegate or actor are skipped silently; the rest join as plain child
    // actors through addActor, not as table cells.
    if (widget != null && widget.getWidget() != null && ((WidgetGDX)widget.getWidget()).getActor() != null) {
      table.addActor(((WidgetGDX) widget.getWidget()).getActor());
    }
  }

  @Override public void dispose() {}
}
