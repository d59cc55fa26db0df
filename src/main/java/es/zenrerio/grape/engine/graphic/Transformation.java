package es.zenrerio.grape.engine.graphic;

import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.util.Matrix4;
import es.zenrerio.grape.engine.util.Vector3;

/**
 * Class containing variables for transformation of the node - but more for handling it, 
 * 
 */
public class Transformation {

	/**
	 * position, rotation and scale are running totals kept beside the matrix. Only the matrix is
	 * used for the actual transform.
	 */
	protected Matrix4 matrix;		// used to do the transformation
	protected Vector3 position = new Vector3();		// for internal application
	protected Vector3 rotation = new Vector3();		// for internal application
	protected Vector3 scale = new Vector3(1, 1, 1);		// for internal application
	
	protected Node node = null;		// for reflecting changes upstream

	public Transformation() {
		node = null;
		matrix = new Matrix4();
		matrix.identity(); // from (0, 0, 0)
	}

	public Transformation(Node node) {
		this.node = node;
		matrix = new Matrix4();
		matrix.identity(); // from (0, 0, 0)
	}

	/*
	 * TRANSFORM
	 */

	// TODO: try evaluating UNCMP
	
	public void translate(Vector3 pos) {
		translate(pos, false);
	}

	public void translate(Vector3 pos, Boolean quiet) {
		matrix.translate(pos);
		position.add(pos);
		onChanged(quiet);
	}

	public void translateTo(Vector3 pos) {
		translateTo(pos, false);
	}

	/**
	 * Moves by the difference from the tracked position. From (1,2,0) to (4,2,0), the matrix is
	 * translated by (3,0,0).
	 */
	public void translateTo(Vector3 pos, Boolean quiet) {
		Vector3 transTo = pos.copy();
		transTo.sub(position);
		matrix.translate(transTo);
		position.set(pos);
		onChanged(quiet);
	}

	public void scale(Vector3 scale) {
		scale(scale, false);
	}

	public void scale(Vector3 scale, Boolean quiet) {
		matrix.scale(scale);
		// Scale is multiplied per component. (2,1,1) followed by (3,1,1) gives (6,1,1).
		this.scale.set(this.scale.getX() * scale.getX(), this.scale.getY() * scale.getY(), this.scale.getZ() * scale.getZ()); // FIX: add scale stuff better
		onChanged(quiet);
	}

	public void scale(float scale) {
		scale(scale, false);
	}

	public void scale(float scale, Boolean quiet) {
		matrix.scale(scale, scale, scale);
		this.scale.mul(scale); //=> FIX: add also scale stuff better
		onChanged(quiet);
	}

	public void rotate(float angle, Vector3 axis) {
		rotate(angle, axis, false);
	}

	public void rotate(float angle, Vector3 axis, Boolean quiet) {
		matrix.rotate(axis, angle);
		// Rotation totals add axis times angle. An angle of 90 around (0,1,0) adds (0,90,0).
		Vector3 addition = axis.copy();
		addition.mul(angle);
		rotation.add(addition); //=> FIX: add also rotation stuff better
		onChanged(quiet);
	}

	public void rotate(double angle, Vector3 axis) {
		rotate((float) angle, axis);
	}

	public void rotateTo(Vector3 axis) {
		rotateTo(axis, false);
	}

	/**
	 * Rotates around the difference vector, using its length as the angle. Going from (0,90,0) to
	 * (0,180,0) rotates by 90 around (0,90,0).
	 */
	public void rotateTo(Vector3 axis, Boolean quiet) {
		Vector3 rot = axis.copy();
		rot.sub(rotation);
		matrix.rotate(rot, rot.length());
		rotation.set(axis); //=> FIX: something not good
		onChanged(quiet);
	}

	public void rotateTo(float x, float y, float z) {
		rotateTo(x, y, z, false);
	}

	public void rotateTo(float x, float y, float z, Boolean quiet) {
		this.rotateTo(new Vector3(x, y, z), quiet);
		// The inner rotateTo has already reported a change, so the node is notified twice per
		// call.
		onChanged(quiet);
	}

	public void reset() {
		reset(false);
	}

	public void reset(Boolean quiet) {
		matrix.identity();
		position.set(0, 0, 0);
		rotation.set(0, 0, 0);
		scale.set(1, 1, 1); //=> FIX: add also scale stuff better
		onChanged(quiet);
	}

	/**
	 * Returns this so calls can be chained. A null argument is ignored. Scale is not combined, and
	 * no change is reported.
	 */
	public Transformation mul(Transformation t2) {
		if (t2 != null) { // raw multiplication - no World check
			matrix.mul(t2.matrix);
			position.add(t2.position);
			rotation.add(t2.rotation); //=> FIX: add also rotation stuff 
		}
		return this;
	}

	public void mul(Matrix4 mat) {
		mul(mat, false);
	}

	public void mul(Matrix4 mat, Boolean quiet) {
		if (mat != null) { // raw multiplication - no World check
			matrix.mul(mat);
			// Position is read back from the matrix. Rotation and scale are left as they were.
			position = getMatrix().getTranslation(); // Fix: aligning with rotation too
			onChanged(quiet);
		}
	}

	// ----------------------------------
	// GETTERS
	// ---------------
	
	public Vector3 getPosition() {
		// Getters return the live objects. Changing them bypasses the matrix and sends no
		// notification.
		return position;
	}
	
	public Vector3 getRotation() {
		return rotation;
	}
	
	public Vector3 getScale() {
		return scale;
	}

	public Matrix4 getMatrix() {
		return matrix;
	}

	// ----------------------------------
	// HELPERS
	// ---------------
	
	public void onChanged(Boolean quiet){
		// Unlinked transformations report nothing, and quiet is passed through unchanged.
		if (node != null) // if from Node transformations, report change
			node.onChanged(quiet); // => make heavy operations only on change of display mode
	}
	
	/*
	 * COMMON
	 */
	
	@Override
	public String toString() {
		return String.format("P=%s\tR=%s", position.toString(), rotation.toString());
	}
	
	/*
	 * GRAPE INTERNAL
	 */

	/**
	 * Create a copy of transformation.
	 * @return new Transformation equal to this
	 */
	public Transformation copy() {													
		// used for creating copies of nodes
		Transformation res = new Transformation(node);
		res.matrix 		= new Matrix4(matrix);
		res.position 	= new Vector3(position);
		res.rotation 	= new Vector3(rotation);
		res.scale 	= new Vector3(scale);
		
		return res;
	}
	
	/**
	 * Create a copy of transformation unlinked to any node.
	 * @return new Transformation equal to this
	 */
	public Transformation unlinkedCopy() {											
		// used for creating local copies of transformations
		Transformation res = new Transformation();
		res.matrix 		= new Matrix4(matrix);
		res.position 	= new Vector3(position);
		res.rotation 	= new Vector3(rotation);
		res.scale 	= new Vector3(scale);
		return res;
	}
}
