package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Physics;
import es.zenrerio.grape.engine.core.Physics.DIRECTIONS;
import es.zenrerio.grape.engine.core.Settings;
import es.zenrerio.grape.engine.graphic.Transformation;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Rectangle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class that represents the a {@link Resource} animation in 2D.
 * 
 * <p>
 * To add a texture use the method "addTexture", direction represents where in
 * the map of tectures will be placed each texture. You can add as much textures
 * that you want, but might look weird if they are not all representing the same
 * dimensions than the original.
 * 
 */
public class ResAnimation2D extends ResAnimation {

	/**
	 * Indicates the current direction of the animation texture. The purpose of
	 * this is to have a map of textures that will be switched depending of the
	 * angle of the texture. This has to be binded with the angle of the
	 * camera/player/enemy/whatever.
	 */
	private DIRECTIONS curDir = DIRECTIONS.ANY;

	/**
	 * This map represents the different textures depending of their direction
	 * (angle) where must to be shown. This is done to avoid every time a check
	 * to see where the texture or animations needs to be shown.
	 */
	private HashMap<DIRECTIONS, ArrayList<Resource>> texturesMap = new HashMap<DIRECTIONS, ArrayList<Resource>>();
	
	/**
	 * Indicates if the current texture is flipped in X axis
	 */
	private Boolean isFlipped = false;
	
	/**
	 * Indicates if the current animation can use flip textures
	 */
	private Boolean allowFlip = true;

	/*	***************************************
	 * 				CONSTRUCTORS
	 * ***************************************/
	/**
	 * @param copy
	 *        The Animation2D to be copied
	 */
	public ResAnimation2D(ResAnimation2D copy) {
		super(copy);

		isFlipped = new Boolean(copy.isFlipped);
		allowFlip = new Boolean(copy.allowFlip);
		curDir = copy.curDir;
		// HashMap.clone is shallow, so both animations share the per-direction lists and their
		// textures. resources, set by the super constructor, is also the source's list.
		texturesMap = (HashMap<DIRECTIONS, ArrayList<Resource>>) copy.texturesMap.clone();

	}

	/**
	 * An empty ResAnimation2D without textures.
	 */
	public ResAnimation2D() {
		super("default", new Settings());

		allowFlip = true;
		// Every direction gets an empty list up front, so texturesMap.get never returns null for a
		// direction.
		for (DIRECTIONS dir : DIRECTIONS.values()) {
			texturesMap.put(dir, new ArrayList<Resource>());
		}
	}

	/**
	 * @param id
	 *        The identifier of this {@link ResAnimation2D}
	 * @param data
	 *        The data representation of the {@link ResAnimation2D}
	 */
	public ResAnimation2D(String id, Settings data) {
		super(id, data);

		// getBool("flip") decides whether right-side views may reuse the mirrored left textures.
		// The map is then filled the same way as in the empty constructor.
		allowFlip = data.getBool("flip");
		for (DIRECTIONS dir : DIRECTIONS.values()) {
			texturesMap.put(dir, new ArrayList<Resource>());
		}
	}

	/*	***************************************
	 * 				METHODS
	 * ***************************************/
	/**
	 * Add a {@link ResTexture} to the {@link ResAnimation2D} going to the
	 * specified direction, if there is no texture with this id then nothing
	 * will be done.
	 * 
	 * @param dir
	 *        The direction where will be represented this texture, any other
	 *        value of the texture won't be taken into account
	 * @param texId
	 *        The identifier of the resource in memory
	 * @param r
	 *        A rectangle configuring the texture source (or "region") of the
	 *        resource
	 */
	public void addTexture(DIRECTIONS dir, String texId, Rectangle r) {
		if (texId != null) {
			Resource res = App.rm().getResource(texId);
			if (res != null) {
				// The texture is copied before its region is set, so the resource held by the
				// manager keeps its own region. A resource of another type fails the cast.
				ResTexture texRes = ((ResTexture) res).copy();
				texRes.setRegion(r);
				this.addTexture(dir, texRes);
			}
		}
	}

	/**
	 * Add a {@link ResTexture} to the {@link ResAnimation2D}, if there is no
	 * texture with this id then nothing will be done.
	 * 
	 * @param texId
	 *        The identifier of the resource in memory
	 * @param r
	 *        A rectangle configuring the texture source (or "region") of the
	 *        resource
	 */
	public void addTexture(String texId, Rectangle r) {
		if (texId != null) {
			Resource res = App.rm().getResource(texId);
			if (res != null) {
				ResTexture texRes = ((ResTexture) res).copy();
				texRes.setRegion(r);
				this.addTexture(texRes);
			}
		}
	}

	/**
	 * Add a {@link ResTexture} to the {@link ResAnimation2D} that will be
	 * represented in every direction
	 * 
	 * @param tex
	 *        The texture to be added
	 */
	public void addTexture(ResTexture tex) {
		addTexture(DIRECTIONS.ANY, tex);
	}

	/**
	 * Add a {@link ResTexture} to the {@link ResAnimation2D} going to the
	 * specified direction
	 * 
	 * @param dir
	 *        The direction where will be represented this texture, any other
	 *        value of the texture won't be taken into account
	 * @param tex
	 *        The texture to be added
	 */
	public void addTexture(DIRECTIONS dir, ResTexture tex) {
		if (dir != null && tex != null) {
			// Added to the map only. It reaches the playing list only when dir is the current
			// direction, whose list is that same object.
			texturesMap.get(dir).add(tex);
		}
	}

	@Override
	public void addResource(Resource res) {
		// Non-texture resources are silently dropped, and textures always go to ANY.
		if (res instanceof ResTexture) {
			addTexture((ResTexture) res);
		}
	}

	/**
	 * Update the current direction of this animation depending on the direction
	 * of the camera and the current angle of the object.
	 * 
	 * @param transObj
	 *        The transformation of the object that is using this texture, this
	 *        will be used to calculate the direction
	 */
	public void updateDirection(Transformation transObj) {
		// Obtain the current direction of the camera and player (assume it is in the front of the visor)
		Float angleX = (float) Math.toDegrees(new Float(App.drawer().getCamera().getAngles().getX()));
		// The camera angle is converted from radians; the object's Y rotation is used as degrees.
		Float angObj = transObj.getRotation().getY();

		// Get the difference between them
		float angRes = angObj - angleX;

		// Normalize it to use a 3x3 matrix
		int y = (int) (-Math.round(Math.cos(Math.toRadians(angRes))) + 1);
		// Rounding cos and sin of the difference gives x and y in {0, 1, 2}. At 0 degrees, x = 1
		// and y = 0; at 90, x = 2 and y = 1. At 45, cos and sin (0.71 each) round to 1, giving x =
		// 2 and y = 0.
		int x = (int) (Math.round(Math.sin(Math.toRadians(angRes))) + 1);

		// Create the new direction of the texture
		DIRECTIONS newDir = getDirection(x, y);

		// If the direction isn't the same and there is a texture to be placed on it, then set it
		if (!curDir.equals(newDir)) {
			// A direction with no textures is never switched to, so the current frames keep
			// showing.
			if (!texturesMap.get(newDir).isEmpty()) {
				setDirection(newDir);
			}
		}
	}

	/**
	 * Set the current direction of the {@link ResAnimation2D}
	 * 
	 * @param dir
	 *        The new direction to be set
	 */
	protected void setDirection(DIRECTIONS dir) {
		// resources becomes the map's own list, not a copy, and playback restarts at frame 0.
		resources = texturesMap.get(dir);
		frame = 0;
		curDir = dir;
	}

	/**
	 * Returns the DIRECTION depending on the "x" and "y" components resultanting
	 * from an angular difference.
	 * 
	 * @param x
	 *        The X component {0, 1, 2}
	 * @param y
	 *        The Y component {0, 1, 2}
	 * @return The DIRECTION
	 */
	protected DIRECTIONS getDirection(int x, int y) {
		// This also sets the flip flag, whether or not the caller then switches to the returned
		// direction.
		DIRECTIONS dir = Physics.DIRS_MAP[x][y];

		// If the object should be seen from the right and flipping is allowed, mirror the left texture.
		if (allowFlip && (dir.equals(DIRECTIONS.RIGHT) || dir.equals(DIRECTIONS.FRONT_RIGHT) || dir.equals(DIRECTIONS.BACK_RIGHT))) {
			setFlipped(true);
			
			// Use the left texture with its vertical axis mirrored.
			if (dir.equals(DIRECTIONS.RIGHT)) {
				dir = DIRECTIONS.LEFT;
			} else if (dir.equals(DIRECTIONS.FRONT_RIGHT)) {
				dir = DIRECTIONS.FRONT_LEFT;
			} else if (dir.equals(DIRECTIONS.BACK_RIGHT)) {
				dir = DIRECTIONS.BACK_LEFT;
			}
		} else {
			setFlipped(false);
		}
		
		return dir;
	}

	/*	***************************************
	 * 					LOAD
	 * ***************************************/
	/**
	 * Load every {@link Resource} of the {@link ResAnimation2D} , used when the
	 * scene has changed and all resources need to be generated again. After the
	 * load the animation will only show the current selected direction
	 */
	@Override
	public void load() {
		for (ArrayList<Resource> array : texturesMap.values()) {
			for (Resource resource : array) {
				// isLoaded keeps textures shared between directions or copies from being loaded
				// twice.
				if (!resource.isLoaded()) {
					resource.load();
					resource.setLoaded(true);
				}
			}
		}

		// Update everything to show visible animations (all textures return
		// valid after load)
		if (resources.isEmpty()) {
			// An animation with no active list yet picks a direction from the camera and a default
			// Transformation, so it has frames to show after loading.
			updateDirection(new Transformation());
		}
	}

	/**
	 * Perform an step of the animation.
	 */
	@Override
	public void render() {
		if (getCurTexture() != null) {
			// step runs before rendering, so a frame change is drawn in this same call.
			step();
			getCurTexture().render(isFlipped());
		}
	}

	/**
	 * Return the current texture of the animation.
	 * 
	 * @return the current texture
	 */
	public ResTexture getCurTexture() {
		ResTexture res = null;

		Resource resource = getCurResource();
		if (resource != null) {
			res = (ResTexture) resource;
		}

		return res;
	}

	/**
	 * Obtain the current {@link BoundingBox} of this {@link ResAnimation2D}
	 * 
	 * @return the bounding box
	 */
	public BoundingBox getBoundingBox() {
		BoundingBox res = null;

		if (getCurTexture() != null) {
			res = getCurTexture().getBoundingBox();
		}

		return res;
	}

	/*	***************************************
	 * 				GETTERS & SETTERS
	 * ***************************************/
	/**
	 * Flip this texture (mirror x axis) to obtain side views different to right
	 * 
	 * @param isFlipped
	 *        Indicates if the texture is flipped
	 */
	protected void setFlipped(Boolean isFlipped) {
		this.isFlipped = isFlipped;
	}

	/**
	 * @return the copy
	 */
	@Override
	public ResAnimation2D copy() {
		return (new ResAnimation2D(this));
	}

	/**
	 * Returns if the texture is currently flipped
	 * 
	 * @return flipped
	 */
	public Boolean isFlipped() {
		return isFlipped;
	}

	/**
	 * Getter that returns the {@link ResAnimation2D} specified in "id" or a
	 * {@link ResTexture} in an {@link ResAnimation2D} that will be represented
	 * in every direction
	 * 
	 * @param id
	 *        the id of the Resource
	 * @return Resource requested
	 */
	public static ResAnimation2D get(String id) {
		ResAnimation2D res = null;
		Resource resource = null;

		if ((resource = App.rm().getResource(id)) != null) {
			if (resource instanceof ResAnimation2D) {
				// Animations are returned as copies, so callers get their own playback state.
				res = ((ResAnimation2D) resource).copy();
			} else if (resource instanceof ResTexture) {
				res = new ResAnimation2D();
				res.addTexture((ResTexture) resource);
				// ANY is selected explicitly so the wrapped texture becomes the active frame list
				// right away.
				res.setDirection(DIRECTIONS.ANY);
			}
		}

		return res;
	}

	/**
	 * @return A string representation of this animation
	 */
	@Override
	public String toString() {
		String res = "Animation2D: " + getId();

		for (DIRECTIONS dir : DIRECTIONS.values()) {
			res += "\n* DIR = " + dir.toString();

			for (Resource resource : texturesMap.get(dir)) {

				// An identity comparison marks the frame currently shown with [[ ]].
				if(resource == getCurResource()) {
					res += "\n[[ ";
				} else {
					res += "\n** ";
				}

				res += resource.toString();

				if(resource == getCurResource()) {
					res += " ]]";
				}
			}
		}
		return res;
	}
}
