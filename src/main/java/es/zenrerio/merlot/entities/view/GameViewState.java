/*
 * Base for the entity view states, giving them the view's sprite and GameEntity; both casts throw
 * if the view holds another node type or entity.
 */
package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.node.NodeSprite2D;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.grape.engine.view.ViewState;
import es.zenrerio.merlot.entities.GameEntity;

/**
 * <p> Parent class for the rest of custom states.</p>
 *
 */
public class GameViewState extends ViewState {
  public NodeSprite2D getNodeSprite2D() {
    return ( NodeSprite2D ) this.getView().getNodeBase();
  }
  public GameViewState( ViewNode view ) {
    super(view);
  }
  public GameEntity getGameEntity() {
    return ((GameEntity)this.getView().getEntity());
  }
}
