package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.view.ViewNode;

/**
 * <p>View of the GameEntity defending. This responds to a Defend change in the GameEntity.</p>
 *
 */
public class DefendingView extends GameViewState {
  
  public DefendingView( ViewNode view ) {
    super(view);
  }


  @Override
  public void create() {
    super.create();
    // Entered on DEFEND; left on RELAX or EXHAUST back to Standing, or on ATTACK to Charging.
    getNodeSprite2D().setAnimation( getGameEntity().getDefendingAnimation() );
  }
  
  
  
}
