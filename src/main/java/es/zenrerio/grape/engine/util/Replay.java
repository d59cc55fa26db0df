/*
 * Records timestamped actions for later playback. Each Replay owns a Timer that is registered in
 * the global timer list, and addAction pairs an action with that timer's current time, so each
 * stamp is the time elapsed since the Replay was created. stop ends recording, load replaces the
 * contents from a serialized Replay on disk, and ReplayPlayer reads the recorded list by index.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.entity.Entity;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Replay implements Serializable{
	private static final long serialVersionUID = 1L;
	private ArrayList<Pair<Float,Action>> actions;
	private Timer timer;
	



	public Replay(Entity ent){
		
		timer = Timer.create();
		actions = new ArrayList<Pair<Float,Action>> ();
	}
	
	public Replay(){
		timer = Timer.create();
		actions = new ArrayList<Pair<Float,Action>> ();
	}
		
	public void addAction(Action action){	
		// Once stop has nulled the timer, later actions are dropped; null actions are dropped too,
		// which lets toString call getId on every entry.
		if(timer != null && action != null){
			Pair<Float,Action> newEntry = new Pair<Float,Action>(timer.getTime(),action);
			actions.add(newEntry);
			
		}
	}
	
	public void stop(){
		// Removes the timer from the global update list before dropping the reference.
		timer.destroy();
		timer = null;
	}
	
	public ArrayList<Pair<Float,Action>> getActions(){
		return actions;
	}
	
	public Timer getTimer(){
		return timer;
	}
	
	public String getSerialString(){
		String res = "";
		
		
		
		return res;
	}
	
	public void load(){
		// Reads from a fixed file name relative to the working directory; on any error, or if the
		// object read is not a Replay, the current fields stay as they were.
		try (FileInputStream f_in = new FileInputStream("myobject.data");
				ObjectInputStream obj_in = new ObjectInputStream(f_in)) {
			Object obj = obj_in.readObject();
			
			if(obj instanceof Replay)
			{
				Replay otherReplay = (Replay) obj;
				actions = otherReplay.actions;
				timer = otherReplay.timer;
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public String toString(){
		String res = "Replay: ";
		if(actions != null){
			res += actions.size() + " actions";
			for(Pair<Float,Action> p : actions){
				// One line per action, in the form time: id.
				res += "\n" + p.getLeft() + ": " + p.getRight().getId();
			}
			return res;
		}else {
			return res;
		}
	}
	
	
}
