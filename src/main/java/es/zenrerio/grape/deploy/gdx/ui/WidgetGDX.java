/*
 * Adapts an engine Widget to a libGDX scene2d actor. The engine widget is the proxy main, and the
 * actor sent to setActor receives each position, size, colour, opacity and removal request. Every
 * method except update and getActor needs setActor to have been called with a non-null actor
 * first. setActor also adds a listener that offers the widget's tooltip as the candidate when the
 * pointer enters and clears it when the pointer leaves. The static getPos and getSize give the
 * same measures for any actor that has no wrapper.
 */
package es.zenrerio.grape.deploy.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import es.zenrerio.grape.deploy.gdx.util.ColorGDX;
import es.zenrerio.grape.engine.ui.Label;
import es.zenrerio.grape.engine.ui.ToolTip;
import es.zenrerio.grape.engine.ui.Widget;
import es.zenrerio.grape.engine.ui.mask.WidgetMask;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.ProxyDelegate;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Delegate implementation for Widget backed by a libGDX actor.
 * @see Widget
 */
public class WidgetGDX extends ProxyDelegate<WidgetMask> implements WidgetMask {

    Actor actor;

    public WidgetGDX(Widget main) {
        super(main);
    }

    @Override
    public void remove() {
        actor.remove();
    }

    @Override
    public Vector2 getPos() {
        // The absolute position is the sum of each ancestor's local offset, walking up to the
        // root, and getTop()-getHeight() is the actor's y. For example, an actor at (5,10) inside
        // a group at (100,200) gives (105,210).
        Vector2 res = new Vector2(0, 0);
        Actor a = actor;
        while (a != null) {
            res.x += a.getX();
            res.y += a.getTop()-a.getHeight();
            a = a.getParent();
        }
        return res;
    }

    /**
     * Runs the same walk up the ancestors as the instance getPos, so it works on a bare actor.
     */
    public static Vector2 getPos(Actor actor) {
        Vector2 res = new Vector2(0, 0);
        Actor a = actor;
        while (a != null) {
            res.x += a.getX();
            res.y += a.getTop()-a.getHeight();
            a = a.getParent();
        }
        return res;
    }

    @Override
    public void setPos(Vector2 pos) {
        actor.setPosition(pos.getX(), pos.getY());
    }
    
    @Override
    public Vector2 getSize() {
        return new Vector2(actor.getWidth(), actor.getHeight());
    }
    
    public static Vector2 getSize(Actor actor) {
        return new Vector2(actor.getWidth(), actor.getHeight());
    }

    @Override
    public void setSize(Vector2 size) {
        actor.setWidth(size.getX());
        actor.setHeight(size.getY());
    }
    
    @Override
    public Float getOpacity() {
        return actor.getColor().a;
    }

    @Override
    public void setOpacity(Float opacity) {
        // Only the alpha changes, because the actor's colour object is edited in place and r, g
        // and b stay as they are. A null Float throws when it is unboxed.
        actor.getColor().a = opacity;
    }
    
    @Override
    public void setColor(Color color) {
        actor.setColor(ColorGDX.conv(color));
    }
    
    @Override
    public Color getColor() {
        return ColorGDX.conv(actor.getColor());
    }

    @Override
    public void update() {
    }

    public void setActor(Actor actor) {
        // A null actor is ignored, so the earlier actor stays and no listener is added.
        if (actor!=null) {
        this.actor = actor;
        
        // tooltips and labels do not trigger tooltips themselves
        if (!(getMain() instanceof ToolTip) && !(getMain() instanceof Label)) {
            final Widget widget = (Widget)getMain();
            // A capture listener gets enter and exit even when a child actor is the event target.
            // Each call to setActor adds one more listener to the actor it is given.
            actor.addCaptureListener( new InputListener () {
                
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    if (widget.getToolTip()!=null)
                        ToolTip.setCandToolTip(widget.getToolTip());
                }

                @Override
                public void exit(InputEvent event, float x, float y,int pointer, Actor toActor) {
                    // Leaving the actor clears the candidate, whichever widget set it.
                    ToolTip.setCandToolTip(null);
                }
            });
        }
        }
    }

    public Actor getActor() {
        return actor;
    }
}
