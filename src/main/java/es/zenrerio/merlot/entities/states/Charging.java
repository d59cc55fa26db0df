/*
 * Pins the entity while it charges an attack: create posts ACTION_FREEZE and dispose posts
 * ACTION_UNFREEZE, pairing each entry with a release.
 */
package es.zenrerio.merlot.entities.states;

import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.merlot.entities.GameEntity;

/**
 * <p>Wind up for the hit!</p>
 *
 */
public class Charging extends GameEntityState {

  public Charging( GameEntity e ) {
    super(e);
  }


  @Override
  public void create() {
    super.create();
    ActionPhysics.ACTION_FREEZE.copy().add(getEntity());
  }


  @Override
  public void dispose() {
    ActionPhysics.ACTION_UNFREEZE.copy().add(getEntity());
    super.dispose();
  }
  
}
