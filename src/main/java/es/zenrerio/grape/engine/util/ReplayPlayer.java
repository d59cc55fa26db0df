/*
 * Plays a Replay back onto an entity by acting as a Timer of its own. Registering with the global
 * list lets updateTimers advance it, and each tick fires the next recorded action once its own
 * elapsed time passes that action's stamp.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionEntity;
import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.Entity;

public class ReplayPlayer extends Timer{
	private Replay replay;
	private Entity entity;
	private int curStep = 0;
	
	public ReplayPlayer(Entity ent, Replay replay) {
		entity = ent;
		this.replay = replay;
		Timer.addTimer(this);
	}
	
	@Override
	public void update(){
		super.update();
		if( isFinished()){
			destroy();
		}else{
			Float target = replay.getActions().get(curStep).getLeft();
			// The comparison is strict and fires at most one action per tick: with stamps 0.5 and
			// 0.6 and a delta of 0.5, the first fires on the second tick (1.0) and the second on
			// the third.
			if(getTime() > target){
				Action act = replay.getActions().get(curStep).getRight();
				if(act instanceof ActionEntity){
					App.log("ADD NEW ACTION" + act);
					((ActionEntity) act).add(entity);
				}else{
					act.add();
				}
				curStep++;
			}
		}
		
	}
	
	@Override
	public void destroy(){
		entity.setReplayPlayer(null);
		super.destroy();
	}
	
	public Boolean isFinished(){
		// An empty action list counts as finished, so the first update destroys the player.
		if(curStep < 0 || replay == null || entity == null || curStep >= replay.getActions().size()){
			return true;
		} else {
			return false;
		}
	}
}
