package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.view.ViewNode;

/**
 * <p>View of the GameEntity attacking. This responds to a Relax change while charging.</p>
 *
 */
public class AttackingView extends GameViewState {
  
  public AttackingView( ViewNode view ) {
    super(view);
  }

  @Override
  public void create() {
    super.create();
    // Entered from ChargingView on RELAX; the attack animation replaces the charging one.
    getNodeSprite2D().setAnimation( getGameEntity().getAttackingAnimation() );
  }
  
}
