/*
 * Holds an ordered list of map positions and drives a dynamic entity along them one target at a
 * time. step is meant to be called repeatedly: the first call selects position 0, and later calls
 * advance once the entity is within 0.1 of the current target. nextStep queues an ActionMove
 * toward each new target. Once the index leaves the list, pathFinished queues arrive and stop
 * actions and removes the debug node.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.actions.ActionAI;
import es.zenrerio.grape.engine.actions.ActionMove;
import es.zenrerio.grape.engine.actions.ActionPhysics;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeMesh;
import es.zenrerio.grape.engine.resource.ResMesh;
import es.zenrerio.grape.engine.scene.Surface;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.DebuggableElement;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;

import java.util.ArrayList;

/**
 * Sequence of map positions followed by a dynamic entity
 */
public class Path extends DebuggableElement{

	protected ArrayList<Vector2> positions = new ArrayList<>();

    /**
     * -1 means no target has been chosen yet; values at or past positions.size() mean the path is
     * done.
     */
    protected int index = -1;

    /**
     * Add a position to the list to calculate
     * @param pos is the Vector2 of the scene map
     */
    public void addPosition(Vector2 pos){
        positions.add(pos);
    }

    /**
     * Calculate an step to the next Vector2 from current position
     * @param entity is the DynamicEntity to move
     */
    public void step(DynamicEntity entity){
        //Range to change next step
        float range = 0.1f;
        Vector2 entPos = entity.getMapPos().copy();
        // An empty path finishes on the first call: index becomes 0, getCurPos returns null and
        // isFinished is true.
        if (index==-1) nextStep(entity);
        else if (getCurPos()!=null && getCurPos().distance(entPos)<range) nextStep(entity);

        if (isFinished()) pathFinished(entity);
    }



    protected void stepToDirection(Vector2 dir, DynamicEntity entity){
    }

    public void pathFinished(DynamicEntity entity){
        ActionAI.ACTION_ARRIVED.add(entity);
        ActionPhysics.ACTION_STOP.add(entity);
        remNodeDebug();
    }

    protected void nextStep(DynamicEntity entity){
        index++;
        // A target within 0.1 queues no move, and the next step call advances past it. Example:
        // entity at (0,0) and target (3,4) give dir (0.6,0.8) and move vector (0.6,0,0.8), with
        // map y becoming world z.
        if (getCurPos()!=null && getCurPos().distance(entity.getMapPos())>0.1f){
            Vector2 dir = getCurPos().copy();
            dir.sub(entity.getMapPos());
            dir.normalize();
            new ActionMove(new Vector3(dir.x,0,dir.y)).add(entity);
        }
    }

    protected Boolean isFinished(){
        if (index<0 || index>=positions.size()) return true;
        else return false;
    }

    public Vector2 getCurPos(){
        Vector2 pos = null;
        if (index>=0 && index<positions.size()) pos = positions.get(index);
        return pos;
    }

    public ArrayList<Vector2> getPositions() {
        return positions;
    }

    @Override
    public Node createNodeDebug() {
        Node res = new Node().setDebug(true);

        // Without a stored surface the debug node stays empty. With one, each position gets a blue
        // point and each consecutive pair gets a blue line, all raised 0.5 above the world
        // position.
        if (getDebugData().getObject("surface")!=null){
            Surface surface = (Surface) getDebugData().getObject("surface");
            res.setLabel("Debug PATH");
            Vector2 lastPos = null;
            for (Vector2 pos : getPositions()){
                Node point = new NodeMesh(ResMesh.createPoint(surface.getWorldPos(pos).add(new Vector3(0.0,0.5,0.0)))).setDebug(true);
                point.setColor(Color.BLUE);
                res.addNode(point);
                if (lastPos!=null){
                    Vector3 pos0 = new Vector3(surface.getWorldPos(lastPos).add(new Vector3(0.0,0.5,0.0)));
                    Vector3 pos1 = new Vector3(surface.getWorldPos(pos).add(new Vector3(0.0,0.5,0.0)));
                    Node line = new NodeMesh(ResMesh.createLine(pos0,pos1)).setDebug(true);
                    line.setColor(Color.BLUE);
                    res.addNode(line);
                }
                lastPos = pos;
            }
        }

        return res;
    }

    @Override
    public String toString() {
    	String res = "Path = ";
    	
    	int i = 0;
    	for (Vector2 v : this.positions) {
    		// The current target is wrapped in brackets.
    		if (i == this.index) res += "["; 
    		res += v.toString();
    		if (i == this.index) res += "]";
    		res += " - ";
    		
    		i++;
    	}
    	
        return res;
    }
}
