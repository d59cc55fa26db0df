/*
 * Accumulates frame time. A static list holds registered timers, and updateTimers adds the
 * deployment's frame delta to each one that is not stopped. destroy drops a timer from that list,
 * after which it keeps its last time. Only create and addTimer register a timer; the plain
 * constructor does not.
 */
package es.zenrerio.grape.engine.util;

import es.zenrerio.grape.engine.core.App;

import java.io.Serializable;
import java.util.ArrayList;

public class Timer implements Serializable {
	

	private static final long serialVersionUID = -1010658800868136012L;
	private static ArrayList<Timer> timers = new ArrayList<Timer>();

	private float time;
	private Boolean stopped = false;

	public Timer() {
		this.time = 0;
	}
	
	public void start(){
		stopped = false;
	}
	
	public void stop(){
		stopped = true;
	}

	public void update() {
		if(!stopped){
			time += App.deploy().getDelta();
		}
	}

	public float getTime() {
		return time;
	}
	
	public void destroy(){
		timers.remove(this);
	}
	
	public void reset(){
		// Leaves the stopped flag unchanged, so a stopped timer stays stopped at zero.
		time = 0;
	}
	
	public static Timer create(){
		Timer t =  new Timer();
		addTimer(t);
		return t;
	}
	
	
	
	public static void addTimer(Timer timer){
		if(timer != null)
			timers.add(timer);
		
	}
	
	public String toString(){
		return "Timer: " + getTime();
	}
	public static void updateTimers(){
		// Iterate over a copy so timers can be added or destroyed during update
		ArrayList<Timer> execTimers = (ArrayList<Timer>)timers.clone();
		for(Timer t: execTimers){
			t.update();
		}
	}
}
