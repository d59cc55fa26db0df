package es.zenrerio.merlot.entities.states;

import es.zenrerio.grape.engine.entity.states.EntityState;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.actions.ActionUIHPBarChanged;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.entities.Player;

/**
 * <p>State of a GameEntity. Stands by default. Can react to actions and attack too. </p>
 *
 */
public class GameEntityState extends EntityState {
  
  /**
   * Current listener GameEntity for the state
   * @return
   */
  public GameEntity getGameEntity() {
    return ( GameEntity ) this.getEntity();
  }


  /**
   * Assumptions:
   * <ul>
   *   <li>If the attack has hit, then I'm sure it will hit. Thus, we must apply the hit!</li>
   * </ul>
   * 
   * Rules to apply:
   * <ul>
   *   <li>Based on Equipment and other attributes, calculate how big the hit will be ({@link GameEntity#calculateDamage(ActionReceiveAttack, GameEntity)}))</li>
   *   <li>Just from the damage you can infer if it bypass the armor or not</li>
   *   <li>If the entity is a player, then give feedback about the health to the HealthBar HUD element</li>
   *   <li>Apply changes over the entity (that is in this very GameEntityState instance, getGameEntity() to access him.</li>
   *   <li>If HP drops to 0, then it dies. But an entity can't die while it's dead. So filter this scenario FIRST.</li>
   * </ul> 
   * @param action The incoming action attempting to hit this neighbour entity!
   */
  public void apply ( ActionReceiveAttack action ) {
    // Damage is worked out first, even for an entity that is already dead.
    int difDamage = GameEntity.calculateDamage( action, getGameEntity() );
    // Only a living entity loses HP, and only then does the player's HP bar update.
    if ( getGameEntity().HP() > 0 ) {
      getGameEntity().changeHP( -difDamage );
      if ( getGameEntity() instanceof Player ) {
        // The float casts avoid integer division: 30 of 120 HP gives 0.25 rather than 0.
        float percentage = (float) getGameEntity().HP() / (float) getGameEntity().MaxHP();
        new ActionUIHPBarChanged( percentage ).add();
      }
    }
    // Also reached when HP was already 0 or below before this hit.
    if ( getGameEntity().HP() <= 0 ) {
      GameEntity.DIE.copyEnt().add( getGameEntity() );
    }
  }
  
  
  /**
   * Constructor
   * @param e the GameEntity tied to this state
   */
  public GameEntityState ( GameEntity e ) {
    super( e );
  }
  
}
