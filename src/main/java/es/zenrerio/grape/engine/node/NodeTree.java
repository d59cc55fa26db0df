package es.zenrerio.grape.engine.node;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.Color;
import es.zenrerio.grape.engine.util.Vector3;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Node of type {@link NodeTree} that is used to add a "tree" layer to the
 * scene. The normal application behaviour is to keep the trees and its children
 * updated depending on the location of the {@link Camera}, showing and making
 * visible only the visible nodes (by distance). This class
 * must be used as the parent of all nodes and groups that don't need to be
 * rendered always in camera. When the scene is updated then the tree will
 * recalculate its childen list and will make visible only those nodes that
 * should be rendered.
 */
public class NodeTree extends Node {
	private static final long serialVersionUID = -4041829474788159002L;
	/**
	 * The ordered preorder list of this {@link NodeTree}.
	 * Right now this is being used to prerender all nodes of this Node.
	 * 
	 * This is not intended to be used to apply operations to every node of a
	 * Tree because of order issues, classes in charge of lighting or
	 * transparency information modify their matrixs depending on their order.
	 * 
	 * The tree itself is not included in this list.
	 */
	protected ArrayList<Node> preorderList = null;
	
	/**
	 * The ordered preorder list of this {@link NodeTree} including those
	 * elements out of camera view. This is used to map the camera view.
	 */
	protected ArrayList<Node> fullPreorderList = null;
	
	/**
	 * Last camera position before camera movement.
	 */
	protected Vector3 lastCameraPos = new Vector3();
	
	/*	***************************************
	 * 			THREAD CONTROL
	 * ***************************************/
	
	@Override
	public void updateTree(){
		preorderList = null;
		fullPreorderList = null;
	}
	
	/*	***************************************
	 * 			RENDER
	 * ***************************************/

	@Override
	public void draw(){
		App.drawer().draw(this);
	}
	
	private void calcFullPreorderList() {
		fullPreorderList = new ArrayList<Node>();
		
		// Let's push all our children into a queue for parsing
		Stack<Node> nodeStack = new Stack<Node>();
		// The tree itself seeds the stack so its direct children get visited. The tree is then
		// left out of the list below.
		nodeStack.push(this);
		
		// And save all their children to the preorder list without touching the renderManager
		while(!nodeStack.isEmpty()) {
			Node current = nodeStack.pop();
			// Scan children and save them in the future update list
			for (int i = current.getNumNodes()-1; i >= 0; i--) {
				nodeStack.push(current.getNode(i));
			}
			
			// All the elements save this tree.
			if (current != this) {
				fullPreorderList.add(current);
			}
		}
	}
	
	private void calcPreorderList() {
		// Clear old elements and call onRemove
		if(preorderList != null) {
			// Every node of the old list gets onRemoved before the rebuild, and every node of the
			// new list gets onAdded after it. A node present in both lists receives both calls.
			for (Node n : preorderList) {
				n.onRemoved();
			}
		}
		App.drawer().clearNodes2D();
		
		// Reset preorder list
		preorderList = new ArrayList<Node>();
		
		// Let's push all our children into a queue for parsing
		Stack<Node> nodeStack = new Stack<Node>();
		nodeStack.push(this);
		
		// And save all their children to the preorder list without touching the renderManager
		while(!nodeStack.isEmpty()) {
			Node current = nodeStack.pop();
			// Scan children and save them in the future update list
			for (int i = current.getNumNodes()-1; i >= 0; i--) {
				// Invisible children are never pushed, so their whole subtree is left out,
				// including any visible descendants.
				if(current.getNode(i).isVisible()) {
					nodeStack.push(current.getNode(i));
				}
			}
			
			// All the elements save this tree.
			if (current != this) {
				preorderList.add(current);
			}
		}
		
		// Call onAdded
		if (preorderList != null){
			for (Node n : preorderList) {
				n.onAdded();
			}
		}
	}
	
	/**
	 * Returns an ordered {@link ArrayList} with all the {@link Node}s
	 * that descend from this TreeNode. This list has preorder. Right now this
	 * is being used to prerender all nodes of this Node.
	 * 
	 * This is not intended to be used to apply operations to every node of a
	 * Tree because of order issues, classes in charge of lighting or
	 * transparency information modify their matrixs depending on their order.
	 * 
	 * @return The {@link ArrayList} with all the {@link Node}.
	 */
	public ArrayList<Node> getPreorderList(){
		// Calculate preorder (which will be sent to the renderer later on)
		if (preorderList == null){
			// Built lazily. updateTree nulls both lists, so the next call rebuilds them.
			calcPreorderList();
		}
		
		return preorderList;
	}
	
	/**
	 * Returns an ordered {@link ArrayList} with all the {@link Node}s
	 * that descend from this TreeNode. This list has preorder. This is
	 * the full preorder list and it might include those {@link Node}s
	 * that are out of camera view.
	 * 
	 * This is not intended to be used to apply operations to every node of a
	 * Tree because of order issues, classes in charge of lighting or
	 * transparency information modify their matrixs depending on their order.
	 * 
	 * @return The {@link ArrayList} with all the {@link Node}.
	 */
	public ArrayList<Node> getFullPreorderList() {
		// Calculate preorder (which will be sent to the renderer later on)
		if (fullPreorderList == null){
			calcFullPreorderList();
		}
		
		return fullPreorderList;
	}
	
	@Override
	public void setColor(Color color){
		// Only nodes in the visible preorder list, plus the tree itself, get the color. Debug
		// nodes and hidden subtrees keep theirs.
		for(Node n : getPreorderList()){
			if(!n.isDebug()){
				n.setColor(color);
			}
		}
		super.setColor(color);
	}

	@Override
	public Boolean manageLife() {
		// The children's return values are ignored; only the tree's own result is returned.
		for(Node n : getPreorderList()){
			if(!n.isDebug()){
				n.manageLife();
			}
		}

		return super.manageLife();
	}
	
	/*	***************************************
	 * 			CAMERA MANAGEMENT
	 * ***************************************/
	public void onCameraMoved() {
		// Save camera position
		Vector3 camPos = App.drawer().getCamera().getPosP().copy();
		
		// Check if we have changed our position enough to calculate something new
		if(lastCameraPos.distance(camPos) > 1) {
			// Visibility is recomputed only once the camera is more than 1 unit from the last
			// recompute position, which starts at the origin. lastCameraPos changes only here, so
			// small moves add up until they pass the threshold.
			updateVisibleNodes();
			// Save new camera pos
			lastCameraPos = camPos;
		}
	}
	
	public void updateVisibleNodes() {
		// Uses the full list so that currently excluded nodes can be included again. Afterwards
		// both cached lists are dropped.
		for(Node n : getFullPreorderList()) {
			if(isVisible(n)){
				n.setIncluded(true);
			} else{
				n.setIncluded(false);
			}
		}
		
		// Reset the visible nodes
		updateTree();
	}

	public Boolean isVisible(Node n){
		// TODO - Culling. Using only distance at the moment to speed things up
		Boolean res = true;
		// Only the exact Node class is always kept, so plain grouping nodes are never excluded.
		// Every subclass is kept only while its freshly computed camera distance is under 7.
		if(n.getClass() != Node.class){
	 		n.calcDistance(App.drawer().getCamera());
			res = n.getDistance() < 7;
		}
		return res;
	}
	
	/*	***************************************
	 * 			UTILS
	 * ***************************************/
	
	@Override
	public String toString(){
		// Uses the full list, building it first if needed.
		String res = ":: Tree Node '"+getLabel()+"' ::";
		
		// Print tree in order
		for (Node node : getFullPreorderList()){
			res += "\n" + node.toString();
		}
		
		return res;
	}
}
