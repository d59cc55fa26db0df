/*
 * Wraps a libGDX Window, built from a title and a skin and set to be neither movable nor modal, as
 * the actor of its engine window, and puts child widgets' actors into it.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.ContainerMask;
import es.zenrerio.grape.engine.ui.mask.WidgetMask;

public class WindowGDX extends WidgetGDX implements WidgetMask, ContainerMask {

    protected Window window;

    public WindowGDX( es.zenrerio.grape.engine.ui.Window window, String _title, Skin _skin) {
        super(window);
        this.window = new Window(_title, _skin);
        this.window.setMovable(false);
        this.window.setModal(false);
        setActor(this.window);
    }

    @Override
    public void add(Widget _widget) {
        // A child is skipped without notice if it has no delegate or no actor yet. Its delegate
        // must be a WidgetGDX, or the cast throws.
        if (_widget!=null && _widget.getWidget()!=null && ((WidgetGDX)_widget.getWidget()).getActor()!=null)
            window.addActor(((WidgetGDX)_widget.getWidget()).getActor());
    }
    
    @Override
    public void dispose() {
    }
}
