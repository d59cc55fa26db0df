/*
 * Renders a GameEntity as a sprite whose animation follows a state machine of view states, and
 * adds floating text above it. The constructor registers five GameViewStates and the transitions
 * that the entity's ATTACK, DEFEND, RELAX, EXHAUST and DIE actions trigger. Movement callbacks
 * switch between the walking and standing animations, and apply shows received damage as an
 * animated number.
 */
package es.zenrerio.merlot.entities.view;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Effect;
import es.zenrerio.grape.engine.entity.states.PhyFrozen;
import es.zenrerio.grape.engine.node.NodeDialog;
import es.zenrerio.grape.engine.node.NodeSprite2D;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.view.ViewNode;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.entities.GameEntity;

/**
 * <p>View of a GameEntity. If you want to create your own view, then create a new one that is a child of this one
 * and and point the GameEntity to create that new view. Keep this as standard to create other custom GameEntities.</p>
 *
 */
public class GameEntityView extends ViewNode {
  private static final long serialVersionUID = 1492328697585921378L;

  
  protected GameEntity getGameEntity() {
    return (GameEntity) this.getEntity();
  }
  
  
  protected NodeSprite2D getSprite() {
    return ( NodeSprite2D ) getNodeBase();  
  }
  
  
  public GameEntityView( String idMainAnimation , GameEntity entity ) {
    // The base node is always a NodeSprite2D, which getSprite and GameViewState.getNodeSprite2D
    // rely on when they cast.
    super( new NodeSprite2D( ResAnimation2D.get( idMainAnimation ) ) );
    setViewId( this.nodeBase.getId() );
    setEntity( entity );
    this.addState( new StandingView( this ) );
    this.addState( new ChargingView( this ) );
    this.addState( new AttackingView( this ) );
    this.addState( new DefendingView( this ) );
    this.addState( new RestingInPeaceView( this ) );
    this.addNewPath( StandingView.class , GameEntity.ATTACK , ChargingView.class );
    this.addNewPath( StandingView.class , GameEntity.DEFEND , DefendingView.class );
    this.addNewPath( DefendingView.class , GameEntity.ATTACK , ChargingView.class );
    this.addNewPath( DefendingView.class , GameEntity.RELAX , StandingView.class );
    this.addNewPath( DefendingView.class , GameEntity.EXHAUST , StandingView.class );
    // An attack goes from Standing to Charging on ATTACK, to Attacking on RELAX, and back to
    // Standing on EXHAUST; Attacking leaves only on EXHAUST or DIE.
    this.addNewPath( ChargingView.class , GameEntity.RELAX , AttackingView.class );
    this.addNewPath( ChargingView.class , GameEntity.DEFEND , DefendingView.class );
    this.addNewPath( AttackingView.class , GameEntity.EXHAUST , StandingView.class );
    // DIE leads to RestingInPeaceView from any state, and none of the paths above leave
    // RestingInPeaceView.
    this.addNewPathForAll( GameEntity.DIE , RestingInPeaceView.class );
  }
  
  
  public void showDialog ( String text ) {
    NodeDialog dialog = new NodeDialog("texDialogTiny",text, false);
    // Places the dialog 0.15 above the height of the sprite's bounding box, so it floats over the
    // entity.
    dialog.getTrans().translate( new Vector3(0,this.nodeBase.getBoundingBox().getDimensions().y + 0.15f,0) );
    dialog.getNodeText().setYPos(50.0f);
    dialog.setLife( 110 );
    this.nodeBase.addNode( dialog );
  }


  public void onMovingStart() {
    // Skipped while the physic state is PhyFrozen, so a frozen entity keeps its current animation.
    if ( !(this.getGameEntity().getPhysicStatus().getCurState() instanceof PhyFrozen) ) {
      this.getSprite().setAnimation( this.getGameEntity().getWalkingAnimation(), false );
    }
  }


  public void onMovingEnd() {
    if ( !(this.getGameEntity().getCurState() instanceof RestingInPeaceView) ) {
      this.getSprite().setAnimation( this.getGameEntity().getStandingAnimation(), false );
    }
  }


  public void apply ( ActionReceiveAttack action ) {
    
    NodeDialog dialog = new NodeDialog("texDialogHit", " "+String.valueOf(action.getData().getInt( "damage" )), false);
    // Math.random is in [0,1), so randX falls in (-0.25, 0.25) and randY in (-0.25, 0], which
    // scatters repeated hit numbers.
    float randX = -0.25f*(float)Math.random()+0.25f*(float)Math.random();
    float randY = -0.25f*(float)Math.random();
    dialog.getTrans().translate( new Vector3(randX,this.nodeBase.getBoundingBox().getDimensions().y + 0.15f + randY,0) );
    dialog.scaleToSize(new Vector3(0.1f,0.1f,0.1f));
    dialog.getNodeText().setYPos(50.0f);
    // Damage to an NPC shows in white text; damage to the player uses a red dialog with black
    // text.
    if ( this.getDynEntity().isNpc() )  {
      dialog.getNodeText().setColor( Color.WHITE );
    } else {
      dialog.setColor( Color.RED );
      dialog.getNodeText().setColor( Color.BLACK );
    }
    dialog.setLife( 60 );
    
    this.nodeBase.addNode( dialog );
    // Pops the number by passing values from an EffectFloat built with 0.1 and 0.3 into setScale;
    // its max time is set to 0.1 when the effect begins.
    App.drawer().addEffect( new Effect.EffectFloat ( 0.1f , 0.3f ) {
      protected void onBegin() {
        this.setMaxTime( 0.1f );
      }
      @Override
      protected void act( Float value ) {
        dialog.setScale( value );
      }
    });
    
  }
  
}
