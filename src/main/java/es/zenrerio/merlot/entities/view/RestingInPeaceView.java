package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.view.ViewNode;

/**
 * <p>View of the GameEntity resting in peace (i.e: dead). This responds to a Die change in the GameEntity.</p>
 *
 */
public class RestingInPeaceView extends GameViewState {
  
  public RestingInPeaceView( ViewNode view ) {
    super(view);
  }
  
  
  @Override
  public void create() {
    // Entered from any state on DIE; the animation is set before the base create, unlike the other
    // views.
    this.getNodeSprite2D().setAnimation( this.getGameEntity().getRestingInPeaceAnimation() );
    super.create();
  }
}
