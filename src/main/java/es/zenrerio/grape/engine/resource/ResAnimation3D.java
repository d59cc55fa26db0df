package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;

/**
 * Animation resource for objects in a 3D world. It is similar to
 * {@link ResAnimation2D} but using {@link ResMesh} objects instead of 2D
 * {@link ResTexture}s.
 * 
 * <p>
 * To add a mesh use the method "addMesh", frames' position represents the
 * order in the array of meshes.
 */
public class ResAnimation3D extends ResAnimation {

	/*	***************************************
	 * 				CONSTRUCTORS
	 * ***************************************/

	/**
	 * @param id
	 *        The identifier of this resource
	 * @param data
	 *        The data representation of the ResAnimation3D
	 */
	public ResAnimation3D(String id, Settings data) {
		super(id, data);
	}

	/**
	 * @param orig
	 *        The source of the copy.
	 */
	public ResAnimation3D(ResAnimation3D orig) {
		// Shares the mesh list with orig, like the ResAnimation copy constructor.
		super(orig);
	}

	/*	***************************************
	 * 				CONTROL
	 * ***************************************/
	/**
	 * Adds a {@link ResMesh} with meshId identifier to the animation.
	 * This will set the mesh in the last position and looks it up in the
	 * {@link ResourceManager} without loading it.
	 * 
	 * @param meshId
	 *        The identifier of the {@link ResMesh} to add
	 */
	public void addMesh(String meshId) {
		if (meshId != null) {
			// Looked up without loading; the mesh is loaded later by load(). An id naming another
			// type fails the cast.
			Resource res = App.rm().getResourceWithoutLoading(meshId);
			if (res != null) {
				ResMesh meshRes = (ResMesh) res;
				addResource(meshRes);
			}
		}
	}

	/**
	 * Adds a {@link ResMesh} to the animation in the last position.
	 * 
	 * @param meshRes
	 *        The {@link ResMesh} to add
	 */
	public void addMesh(ResMesh meshRes) {
		if (meshRes != null) {
			addResource(meshRes);
		}
	}

	/**
	 * {@inheritDoc}
	 * <br>
	 * This calls super's {@link ResAnimation#addResource(Resource)} after a
	 * type check.
	 */
	@Override
	public void addResource(Resource res) {
		// Anything other than a ResMesh is silently ignored, so only meshes reach the frame list
		// and the cast in getCurMesh holds.
		if (res instanceof ResMesh) {
			super.addResource(res);
		}
	}

	/**
	 * Perform an step of the animation.
	 */
	@Override
	public void render() {
		if (getCurResource() != null) {
			// step runs before rendering, so a frame change is drawn in this same call. getCurMesh
			// is non-null here because getCurResource was.
			step();
			getCurMesh().render();
		}
	}

	/**
	 * Return the current {@link ResMesh} of the animation.
	 * 
	 * @return the current mesh to be represented in the scene
	 */
	public ResMesh getCurMesh() {
		Resource resource = super.getCurResource();
		ResMesh res = null;
		if (resource != null) {
			res = (ResMesh) resource;
		}
		return res;
	}

	/**
	 * @return the copy of this {@link ResAnimation3D}
	 */
	@Override
	public ResAnimation3D copy() {
		return (new ResAnimation3D(this));
	}
}
