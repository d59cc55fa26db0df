/*
 * Finds a route across scene nodes for a dynamic entity with an A*-style best-first search. Each
 * getPath call clears two shared lists, seeds the working list with the entity's start node, then
 * repeatedly sorts it by F and takes the cheapest node. A goal node ends the search; any other
 * node moves to the visited list, and its scene-node steps are wrapped and queued unless their
 * position is already known. createPath turns the goal node's parent chain into a Path. Nodes
 * score G as straight-line distance from the start and H from the shared static heuristic, so an
 * AStar must be constructed before any node is built.
 */
package es.zenrerio.grape.engine.ai;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.scene.SceneNode;
import es.zenrerio.grape.engine.util.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AStar {
    /**
     * Open list of candidates not yet expanded, resorted by ascending F on every loop pass so
     * index 0 is the next node taken.
     */
    protected ArrayList<AStarNode> workingNodes;
    /**
     * Closed list of expanded nodes; membership is tested through AStarNode.equals, so two
     * wrappers of the same map position count as one.
     */
    protected ArrayList<AStarNode> visitedNodes;

    /**
     * Search wrapper around either a scene node, which has steps to expand, or a bare map
     * position, which has none; its scores are fixed when it is built from the start and
     * destination passed in.
     */
    protected class AStarNode{
        protected SceneNode node;
        protected AStarNode parentNode;
        protected Vector2 pos2D;

        protected float g = 0;
        protected float h = 0;

        protected Boolean goal;

        public AStarNode(Vector2 posStart, Vector2 posDest, SceneNode node){
            this.node = node;
            // G is the straight-line distance from the search start, not the summed length of the
            // steps taken; for start (0,0) and a node at (3,0), G is 3.
            setG(posStart.distance(getMapPos()));
            // With the destination at (3,4), the node at (3,0) gets H 4 from the Euclidean
            // heuristic, so getF returns 7.
            setH(heuristic.getValue(getMapPos(),posDest));
            // Goal is decided once here, by Vector2.equals between the destination and this node's
            // map position.
            setGoal(posDest.equals(getMapPos()));
        }

        public AStarNode(Vector2 posStart, Vector2 posDest, Vector2 pos){
            // pos2D is read only by getMapPos, and only when node is null.
            this.pos2D = pos;
            setG(posStart.distance(getMapPos()));
            setH(heuristic.getValue(getMapPos(),posDest));
            setGoal(posDest.equals(getMapPos()));
        }

        public float getG() {
            return g;
        }

        public void setG(float g) {
            this.g = g;
        }

        public float getH() {
            return h;
        }

        public void setH(float h) {
            this.h = h;
        }

        public float getF() {
            return this.h+this.g;
        }

        /**
         * True only when a scene node backs this wrapper, since only scene nodes provide steps.
         */
        public Boolean hasNeighbours(){
            if (this.node!=null) return true;
            else return false;
        }

        public void setParentNode(AStarNode parentNode) {
            this.parentNode = parentNode;
        }

        public AStarNode getParentNode() {
            return parentNode;
        }

        /**
         * Prefers the scene node's position and falls back to pos2D, so equals, the scores and
         * createPath all see one position per node.
         */
        public Vector2 getMapPos() {
            Vector2 res = null;
            if (node!=null) res = node.getMapPos();
            else res = pos2D;
            return res;
        }

        public Boolean isGoal() {
            return goal;
        }

        public void setGoal(Boolean goal) {
            this.goal = goal;
        }

        public SceneNode getSceneNode(){
            return node;
        }

        @Override
        public boolean equals(Object obj) {
            boolean res = false;
            if (obj instanceof AStarNode){
                // Scores and parents are ignored here: two nodes match when their map positions
                // are equal, which lets contains and indexOf find the existing entry for a newly
                // wrapped step.
                res = ((AStarNode)obj).getMapPos().equals(this.getMapPos());
            }

            return res;
        }

        @Override
        public String toString() {
            String res = "";

            if (getSceneNode()!=null)
                res = String.format("AStarNode. "+getSceneNode().getCoords()+"\tG=%.1f\tH=%.1f\tF=%.1f",this.getG(), this.getH(), this.getF());
            else
                res = String.format("AStarNode. "+this.getMapPos()+"\tG=%.1f\tH=%.1f\tF=%.1f",this.getG(), this.getH(), this.getF());

            return res;
        }
    }


    /**
     * Compator for sorting AStarNode based on F value
     */
    protected class AStarNodeComparator implements Comparator<AStarNode>{
        @Override
        public int compare(AStarNode nA, AStarNode nB) {
            // Orders by ascending F; equal F returns 0, and because Collections.sort is stable,
            // ties keep their insertion order.
            if (nA.getF()<nB.getF()) return -1;
            if (nA.getF()>nB.getF()) return 1;
            else return 0;
        }
    }

    protected interface Heuristic{
        public float getValue(Vector2 start, Vector2 destination);
    }

    protected class EuclideanHeuristic implements Heuristic{
        @Override
        public float getValue(Vector2 start, Vector2 destination) {
            // Straight-line distance; for (0,0) to (3,4) it gives sqrt(9+16) = 5.
            return (float) Math.sqrt(Math.pow((start.getX() - destination.getX()),2) + Math.pow((start.getY() - destination.getY()),2));
        }

    }


    /**
     * Static, so all AStar instances and all AStarNodes share one heuristic; each constructor call
     * replaces it with a new EuclideanHeuristic.
     */
    protected static Heuristic heuristic;

    public AStar(){
        heuristic = new EuclideanHeuristic();
        workingNodes = new ArrayList<AStarNode>();
        visitedNodes = new ArrayList<AStarNode>();
    }

    /**
     * The lists are instance fields reused across calls, so each search clears them before
     * seeding.
     */
    private void reset(){
        workingNodes.clear();
        visitedNodes.clear();
    }

    public Path getPath(DynamicEntity entity, Vector2 posDestInit){
        Boolean finished = false;
        Path path = null;
        // The requested target is snapped to the nearest map position for the search, while
        // posDestInit is kept so the exact point can be appended at the end.
        Vector2 posStart = entity.getMapPos(), posDest = entity.getSurface().getNearestMapPos(posDestInit);
        reset();
        //Initialize with starting node
        if (entity.getSceneNode()!=null)
            workingNodes.add(new AStarNode(posStart,posDest, entity.getSceneNode()));

        //Calculate while not find the final Node or working Nodes is empty
        while (!finished){
            // Sorting happens before the empty check, so with no start node (an entity without a
            // scene node) the first pass ends the loop and null is returned.
            sortWorkingNodes();

            if (workingNodes.isEmpty()) finished = true;
            else {
                AStarNode curNode = workingNodes.get(0);
                // The goal test runs when a node is taken from the front, not when it is added, so
                // the search ends on the lowest-F goal entry.
                if (curNode.isGoal()) {
                    finished = true;
                    path = createPath(curNode);
                }else{
                    workingNodes.remove(0);
                    visitedNodes.add(curNode);
                    //Add to working nodes all the neighbourhood if are not already in visited nodes or working nodes
                    if (curNode.getSceneNode()!=null){
                        // Only scene-backed nodes are expanded; each step is wrapped with the same
                        // start and destination, so its G and H do not depend on curNode.
                        ArrayList<SceneNode> steps =curNode.getSceneNode().getSteps();
                        for (SceneNode step : steps) {
                            //Create a new node to check if is already parsed
                            AStarNode nextNode = new AStarNode(posStart, posDest, step);

                            // For a position already known, the existing entry keeps its parent;
                            // only its G is lowered to curNode's G when curNode's is smaller.
                            if (visitedNodes.contains(nextNode)) {
                                if (curNode.getG() < nextNode.getG()) {
                                    visitedNodes.get(visitedNodes.indexOf(nextNode)).setG(curNode.getG());
                                }
                            }else{
                                if (workingNodes.contains(nextNode)) {
                                    if (curNode.getG() < nextNode.getG()) {
                                        workingNodes.get(workingNodes.indexOf(nextNode)).setG(curNode.getG());
                                    }
                                } else {
                                    // A new position links back to curNode, building the chain
                                    // that createPath later walks.
                                    nextNode.setParentNode(curNode);
                                    workingNodes.add(nextNode);
                                }
                            }
                        }
                    }

                }
            }
        }

        // A null path means the working list ran out without reaching a goal; paths of 100 or more
        // positions skip the trimming, the exact endpoint and the debug data, and are returned as
        // built.
        if (path!=null && path.getPositions().size()<100) {

            //A single step path is discarded
            if (path.getPositions().size()==1){
                // A path holding only the start position is emptied, so after the append below it
                // holds just posDestInit.
                path.getPositions().clear();
            }

            //Remove first step if the second one is closer to target
            if (path.getPositions().size()>1) {
                Vector2 firstStep = path.getPositions().get(0);
                Vector2 secStep = path.getPositions().get(1);
                // Example: target (5,0) with steps (0,0) then (1,0); the second is closer, so the
                // start cell is dropped and the entity heads straight for (1,0).
                if (firstStep.distance(posDestInit)>secStep.distance(posDestInit)) path.getPositions().remove(0);
            }

            //Remove last step if the previous one is closer to target
            if (path.getPositions().size()>2) {
                Vector2 lastPos = path.getPositions().get(path.getPositions().size() - 1);
                Vector2 lastPos_2 = path.getPositions().get(path.getPositions().size() - 2);
                // Drops the snapped end cell when the cell before it is nearer the real target, so
                // the appended exact point follows that cell directly.
                if (lastPos_2.distance(posDestInit) < lastPos.distance(posDestInit)) {
                    path.getPositions().remove(path.getPositions().size() - 1);
                }
            }

            //Add Exact final position.
            path.addPosition(posDestInit);

            // Stored under the key that Path.createNodeDebug reads to turn map positions into
            // world positions for its markers.
            path.getDebugData().put("surface", entity.getSurface());
            path.addNodeDebug();
        }

        return path;
    }

    /**
     * Runs the same search as the overload above, but it starts from the entity's scene node with
     * no null check and targets finalPos's exact position. It logs both lists on every pass, and
     * it returns a found path without trimming or an appended endpoint.
     */
    public Path getPath(DynamicEntity entity, SceneNode finalPos){
        Boolean finished = false;
        Path path = null;

        //Initialize with starting node
        Vector2 posStart = entity.getSceneNode().getMapPos(), posDest = finalPos.getMapPos();
        App.log("AStar: "+entity.getSurface().getCoords(posStart)+" --> "+entity.getSurface().getCoords(posDest));
        reset();
        workingNodes.add(new AStarNode(posStart,posDest, entity.getSceneNode()));


        //Calculate while not find the final Node or working Nodes is empty
        while (!finished){
            sortWorkingNodes();
            App.log("WORKING NODES");
            for (AStarNode node : workingNodes) App.log(node.toString());
            App.log("=============");
            App.log("VISITED NODES");
            for (AStarNode node : visitedNodes) App.log(node.toString());
            App.log("=============");


            if (workingNodes.isEmpty()) finished = true;
            else {
                AStarNode curNode = workingNodes.get(0);
                if (curNode.isGoal()) {
                    finished = true;
                    path = createPath(curNode);
                }else{
                    workingNodes.remove(0);
                    visitedNodes.add(curNode);
                    //Add to working nodes all the neighbourhood if are not already in visited nodes or working nodes
                    if (curNode.getSceneNode()!=null){
                        ArrayList<SceneNode> steps =curNode.getSceneNode().getSteps();
                        for (SceneNode step : steps) {
                            //Create a new node to check if is already parsed
                            AStarNode nextNode = new AStarNode(posStart, posDest, step);
                            if (visitedNodes.contains(nextNode)) {
                                if (curNode.getG() < nextNode.getG()) {
                                    visitedNodes.get(visitedNodes.indexOf(nextNode)).setG(curNode.getG());
                                }
                            }else{
                                if (workingNodes.contains(nextNode)) {
                                    if (curNode.getG() < nextNode.getG()) {
                                        workingNodes.get(workingNodes.indexOf(nextNode)).setG(curNode.getG());
                                    }
                                } else {
                                    App.log("Adding...."+nextNode);
                                    nextNode.setParentNode(curNode);
                                    workingNodes.add(nextNode);
                                }
                            }
                        }
                    }

                }
            }
        }

        if (path!=null && path.getPositions().size()<100) {
            App.log("PATH FOUND! "+ entity.getSurface().getCoords(posStart)+" --> "+ entity.getSurface().getCoords(posDest));
            for (Vector2 step : path.getPositions()) App.log("Step - "+entity.getSurface().getCoords(step));
            path.getDebugData().put("surface", entity.getSurface());
        }

        return path;
    }
    
    public Path getPath(Vector2 mapPosStart, Vector2 mapPosDest){
    	
    	return null;
    }

    /**
     * A full sort on every pass keeps the lowest F at index 0.
     */
    protected void sortWorkingNodes(){
        Comparator<AStarNode> comparator = new AStarNodeComparator();
        Collections.sort(workingNodes,comparator);
    }

    protected Path createPath(AStarNode node){
        Path path = new Path();
        ArrayList<Vector2> positions = new ArrayList<>();
        AStarNode curNode = node;
        int j = 0;
        // Follows parent links from the goal back to the start node, whose parent is null.
        while (curNode!=null){
            // Positions are collected goal first; the loop after this walk adds them in reverse so
            // the Path begins at the search start.
            positions.add(curNode.getMapPos());
            curNode = curNode.getParentNode();
            // j is tested before it is incremented, so the walk stops after 102 positions with an
            // error logged; such a path skips the trimming in the first getPath.
            if (j++>100){
                App.err("PATH TOOOO LONG (>100 steps) - May there be something really wrong?");
                break;
            }
        }
        //Reverse the list to add positions correctly
        for (int i = positions.size()-1; i >=0; i--) path.addPosition(positions.get(i));
        return path;
    }
}
