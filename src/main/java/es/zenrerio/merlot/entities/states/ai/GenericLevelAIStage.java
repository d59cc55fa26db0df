/*
 * Gives attack operations to entities that come near the player. Each request within range raises
 * the current GenericLevel's enemy count, refreshes its effect and posts an ActionAIOperation
 * carrying an EnemyAIOperationAttack aimed at the player.
 */
package es.zenrerio.merlot.entities.states.ai;

import es.zenrerio.grape.engine.actions.ActionAIOperation;
import es.zenrerio.grape.engine.ai.AIStage;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.Player;
import es.zenrerio.merlot.stages.GenericLevel;

/**
 * <p>AI stage that sends entities close to the player to attack it.</p>
 *
 */
public class GenericLevelAIStage extends AIStage {
  private Player player;
  
  public GenericLevelAIStage ( Player player ) {
    this.player = player;
  }
  
  
  public GenericLevel getLevel() {
    return (GenericLevel) App.core().getCurrentStage();
  }
  
  
  public void requestNewOperation( DynamicEntity entity ) { 
    // Entities close enough to the player start attacking it.
    
    float distanceToPlayer = entity.getMapPos().distance( this.player.getMapPos() );
    
    // Range is strictly under 5 map units: an entity at 4.9 is sent to attack, while one at 5.0
    // gets no new operation.
    if ( distanceToPlayer < 5 && entity instanceof GameEntity && player instanceof GameEntity ) {
      this.getLevel().numEnemies++;
      this.getLevel().changeEffect();
      new ActionAIOperation( new EnemyAIOperationAttack((GameEntity)entity, player) ).add( entity );
    }
  }
}
