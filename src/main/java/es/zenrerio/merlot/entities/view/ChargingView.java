package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.view.ViewNode;

/**
 * <p>View of the GameEntity charging an attack. This responds to an Attack change in the GameEntity.</p>
 *
 */
public class ChargingView extends GameViewState {
  
  public ChargingView( ViewNode view ) {
    super(view);
  }


  @Override
  public void create() {
    super.create();
    // Entered on ATTACK from StandingView or DefendingView.
    getNodeSprite2D().setAnimation( getGameEntity().getChargingAnimation() );
  }
  
  
  
}
