package es.zenrerio.merlot.entities.states;

import es.zenrerio.merlot.entities.GameEntity;

/**
 * <p>State of a GameEntity. Stands by default. Can react to actions and attack too. </p>
 *
 */
public class Standing extends GameEntityState {
  
  /**
   * Constructor
   * @param e
   */
  public Standing( GameEntity e ) {
    // Adds nothing and keeps the default damage handling of GameEntityState.
    super(e);
  }
  
}
