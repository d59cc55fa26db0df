/*
 * Resets the sprite to the standing animation whenever the view returns to Standing, after EXHAUST
 * or after a RELAX from Defending.
 */
package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.view.ViewNode;

/**
 * <p>View of the GameEntity when standing.</p>
 *
 */
public class StandingView extends GameViewState {
  
  public StandingView( ViewNode view ) {
    super(view);
  }
  
  @Override
  public void create() {
    super.create();
    this.getNodeSprite2D().setAnimation( this.getGameEntity().getStandingAnimation() );
  }
}
