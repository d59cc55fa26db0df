/*
 * Blocks attacks while the entity is frozen in place, for at most its defending max time, which an
 * ExhaustCountdown tracks. On exit the defend cooldown restarts, the countdown is disposed and the
 * entity is unfrozen.
 */
package es.zenrerio.merlot.entities.states;

import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.util.ExhaustCountdown;

/**
 * <p>Blocks incoming attacks while it lasts.</p>
 *
 */
public class Defending extends GameEntityState {
  
  private ExhaustCountdown countdown;
  
  public Defending( GameEntity e ) {
    super(e);
  }


  /**
   * Overrides the damaging apply of GameEntityState, so a hit received in this state only logs and
   * never changes HP.
   */
  @Override
  public void apply( ActionReceiveAttack action ) {
    App.log( "Player has successfully blocked the attack!" );
  }


  @Override
  public void create() {
    super.create();
    ActionPhysics.ACTION_FREEZE.copy().add(getEntity());
    countdown = new ExhaustCountdown ( getGameEntity().getDefendingMaxTime() , getGameEntity() );
  }
  
  
  @Override
  public void dispose() {
    getGameEntity().resetDefendCooldown();
    countdown.dispose();
    ActionPhysics.ACTION_UNFREEZE.copy().add(getEntity());
    super.dispose();
  }
  
}
