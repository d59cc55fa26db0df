/*
 * Holds the entity still for the attack animation and, for a non-NPC entity, lands the hit when
 * the state ends. create posts ACTION_FREEZE and starts an ExhaustCountdown sized by the attack
 * animation time. dispose undoes both, then searches for a target.
 */
package es.zenrerio.merlot.entities.states;

import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.util.ExhaustCountdown;

import java.util.ArrayList;

/**
 * <p>Wind up for the hit!</p>
 *
 */
public class Attacking extends GameEntityState {
  
  private ExhaustCountdown countdown;
  
  public Attacking( GameEntity e ) {
    super(e);
  }


  @Override
  public void create() {
    super.create();
    ActionPhysics.ACTION_FREEZE.copy().add(getEntity());
    countdown = new ExhaustCountdown ( getGameEntity().getAttackAnimationTime() , getGameEntity() );
  }


  @Override
  public void dispose() {
    countdown.dispose();
    ActionPhysics.ACTION_UNFREEZE.copy().add(getEntity());
    if ( !getGameEntity().isNpc() ) {
      ArrayList<Entity> entities = App.core().getEntities();
      for ( Entity ent : entities  ) {
        // Only the first living NPC closer than MIN_ATTACK_DISTANCE, in the order of the core's
        // entity list, is hit because of the break below; an NPC attacker hits nothing here.
        if ( ent instanceof GameEntity && ((GameEntity)ent).isNpc() && ((GameEntity)ent).isAlive() && getEntity().getMapPos().distance( ent.getMapPos() ) < GameEntity.MIN_ATTACK_DISTANCE ) {
          new ActionReceiveAttack( getGameEntity() ).add( ent );
          break;
        }
      }
    }
    super.dispose();
  }
  
}
