/*
 * Takes a dead entity out of play and, for the player, schedules the game over menu. create
 * switches physics to PhyDead and AI to AIFrozen, posts ACTION_DIE, and updates the current
 * GenericLevel's counters and effect. Only for a non-NPC entity does it start a GameOverTimeout,
 * and dispose releases that timeout under the same non-NPC test.
 */
package es.zenrerio.merlot.entities.states;

import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.merlot.Merlot;
import es.zenrerio.merlot.entities.GameEntity;
import es.zenrerio.merlot.stages.GenericLevel;

/**
 * <p>The show has ended and now this GameEntity "dies". In fact, we are setting states to frozen.</p>
 *
 */
public class RestingInPeace extends GameEntityState {
  
  private GameOverTimeout deadline;
  private class GameOverTimeout extends Countdown {
    private static final long serialVersionUID = 5551852163872983045L;

    public GameOverTimeout ( float time ) {
      super( time );
    }
    
    public void onCountdownFinished() {
      Merlot.GOTO_GAME_OVER_MENU.copy().add();
    }
  }
  
  /**
   * Seconds of delay, handed to the Countdown, between the player's death and GOTO_GAME_OVER_MENU
   * being posted.
   */
  private static float TIMEOUT_TO_GAME_OVER = 0.75f;
  
  public RestingInPeace( GameEntity e ) {
    super(e);
  }


  public void create() {
    getGameEntity().getPhysicStatus().setState( "PhyDead" );
    getGameEntity().getAiStatus().setState( "AIFrozen" );
    ActionPhysics.ACTION_DIE.copyEnt().add( getEntity() );
    // Assumes the current stage is a GenericLevel; with any other stage this cast throws.
    GenericLevel level = (GenericLevel) App.core().getCurrentStage();
    if ( getGameEntity().isNpc() ) {
      level.numEnemiesDead++;
    }
    level.changeEffect();
    if ( !getGameEntity().isNpc() ) { 
      deadline = new GameOverTimeout( TIMEOUT_TO_GAME_OVER );
    }
    super.create();
  }
  
  public void update() {
    if ( !getGameEntity().isNpc() ) {  }
    super.update();
  }
  
  
  @Override
  public void dispose() {
    if ( !getGameEntity().isNpc() ) { deadline.dispose(); }
    super.dispose();
  }
  
}
