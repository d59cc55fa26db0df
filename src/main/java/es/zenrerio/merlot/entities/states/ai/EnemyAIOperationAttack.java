/*
 * Drives an enemy's repeated attacks on one target. onBegin creates the timer, act checks it on
 * each call and attacks once the cooldown has passed, and onEnd destroys it, so act only works
 * between those two calls.
 */
package es.zenrerio.merlot.entities.states.ai;

import es.zenrerio.grape.engine.ai.AIOperationWithTarget;
import es.zenrerio.grape.engine.util.Timer;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.entities.GameEntity;

/**
 * <p>Operation where the AI faces its target and attacks it whenever the attack cooldown has passed.</p>
 *
 */
public class EnemyAIOperationAttack extends AIOperationWithTarget {
  Timer timer = null;
  
  public GameEntity getGameEntity() {
    return (GameEntity) getEntity();
  }
  
  public GameEntity getGameTarget() {
    return (GameEntity) getTarget();
  }

  public EnemyAIOperationAttack( GameEntity ent  , GameEntity target ) {
    super( ent , target );
  }


  public void act() {
    ((GameEntity)getEntity()).faceEntity( ((GameEntity)getTarget()) );
    // With a cooldown of 1.5, a timer at 1.6 attacks but one at exactly 1.5 waits; a target at 0
    // HP is skipped.
    if ( timer.getTime() > getGameEntity().getAttackCooldown() && getGameTarget().HP() > 0 ) {
      this.attack();
    }
  }
  
  
  public void attack() {
    // Posting ATTACK then RELAX takes the view from Standing through Charging to Attacking.
    GameEntity.ATTACK.copyEnt().add( getGameEntity() );
    GameEntity.RELAX.copyEnt().add( getGameEntity() );
    new ActionReceiveAttack( (GameEntity)getEntity() ).add( getTarget() );
    timer.reset();
  }


  @Override
  public void onBegin() {
    super.onBegin();
    timer = Timer.create();
  }
  

  @Override
  public void onEnd() {
    super.onEnd();
    timer.destroy();
    timer = null;
  }
}
