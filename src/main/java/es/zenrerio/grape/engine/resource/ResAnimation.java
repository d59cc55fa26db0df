package es.zenrerio.grape.engine.resource;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.core.Settings;

import java.util.ArrayList;

/**
 * Class that represents the animated resources. Only has logic to move between
 * the textures, not rendering.
 * 
 * The different animation types are:
 * 
 * <ul>
 * <li><code>NORMAL</code> : represents a loop forever</li>
 * <li><code>PING_PONG</code> :after the last frame animate to the first and to
 * the last again.</li>
 * <li><code>ONCE</code> : animates one time the frames.</li>
 * </ul>
 * 
 * <p>
 * To add a resource use the method "addResource", frames' position represents
 * the order in the array of resources.
 * 
 */
public class ResAnimation extends Resource {
	private static final long serialVersionUID = 1072844351895774867L;

	/*	***************************************
	 * 				ENUMS
	 * ***************************************/

	public enum ANIMATION_TYPE {
		NORMAL,
		PING_PONG,
		ONCE
	}

	/*	***************************************
	 * 				FIELDS
	 * ***************************************/
	/**
	 * All the {@link Resource}s of the {@link ResAnimation}.
	 */
	protected ArrayList<Resource> resources;

	/**
	 * The frame rate of animation.
	 */
	private Integer frameRate = 10;

	/**
	 * The current frame to represent the animation. This number point to the
	 * positions of the {@link #resources} {@link ArrayList}.
	 */
	protected Integer frame = 0;

	/**
	 * Indicates the current animation step. This is used to avoid the animation
	 * to move at the same time as the app speed changes.
	 */
	private Integer step = 0;

	/**
	 * Indicates if the animation is still playing.
	 * This means that it will advance to the next frame.
	 */
	private Boolean isPlaying = true;

	/**
	 * The type of the animation.
	 */
	private ANIMATION_TYPE type = ANIMATION_TYPE.NORMAL;

	/**
	 * The state of the PONG when the type is PING_PONG.
	 */
	private Boolean pong = false;

	/*	***************************************
	 * 				CONSTRUCTORS
	 * ***************************************/
	/**
	 * @param id
	 *        The identifier of this resource
	 * @param data
	 *        The data representation of the ResAnimation
	 */
	public ResAnimation(String id, Settings data) {
		super(id, data);

		// framerate is the number of step() calls per frame change, not frames per second. It must
		// be positive, because step() takes a modulo by it.
		frameRate = getData().getInt("framerate");
		type = (ANIMATION_TYPE) getData().getObject("type");
		if (type == null) {
			type = ANIMATION_TYPE.NORMAL;
		}
		resources = new ArrayList<Resource>();
	}

	/**
	 * @param orig
	 *        The source of the copy.
	 */
	public ResAnimation(ResAnimation orig) {
		// The copy gets empty Settings and shares the resources list with orig, so adding or
		// removing resources on either affects both. Frame, step and play state are independent.
		super(orig.id, new Settings());

		resources = orig.resources;
		step = orig.step;
		frame = orig.frame;
		frameRate = orig.frameRate;
		isPlaying = orig.isPlaying;
		type = orig.type;
		pong = orig.pong;
	}

	/*	***************************************
	 * 				CONTROL
	 * ***************************************/
	/**
	 * Execute a step of an animation if the time is ready. Don't do anything if
	 * there aren't at least 2 elements of animation or if the GUI is in pick
	 * mode
	 * 
	 * @return If the step has changed the animation
	 */
	public Boolean step() {
		Boolean changed = false;
		// Avoid animate 1 or 0 frames, and ignore animation in picking mode
		if (!App.renderer().isPicking() && isPlaying && resources.size() > 1) {
			// step counts calls from 0 to frameRate-1. With frameRate 10, the frame advances on
			// every 10th call.
			step = (step + 1) % frameRate;

			// Animate
			if (step == 0) {
				nextStep();
				changed = true;
			}
		}

		return changed;
	}

	/**
	 * Advance to the next step of the animation depending on its type.
	 */
	public void nextStep() {
		if (type == ANIMATION_TYPE.NORMAL) {
			// NORMAL wraps around: with 3 frames the sequence is 0, 1, 2, 0, ...
			frame = (frame + 1) % resources.size();
		} else if (type == ANIMATION_TYPE.PING_PONG) {
			if (!pong) {
				// PING_PONG clamps at both ends, so each end frame repeats once. With 3 frames the
				// sequence is 0, 1, 2, 2, 1, 0, 0, 1, ...
				frame++;
				if (frame >= resources.size()) {
					frame = resources.size() - 1;
					pong = true;
				}
			} else {
				frame--;
				if (frame < 0) {
					frame = 0;
					pong = false;
				}
			}
		} else if (type == ANIMATION_TYPE.ONCE) {
			// ONCE pauses on the last frame, which stays shown until play() is called.
			frame++;
			if (frame >= resources.size()) {
				pause();
				frame = resources.size() - 1;
			}
		}
	}

	/*	***************************************
	 * 					LOAD
	 * ***************************************/
	/**
	 * Loads every {@link Resource} of the {@link ResAnimation},
	 * used when the scene has changed and all resources needs to be generated
	 * again.
	 * 
	 */
	@Override
	public void load() {
		// Loads only the resources of the current list.
		for (Resource res : resources) {
			res.load();
		}
	}

	public void render() {
		// Overriden in subclasses
	}

	@Override
	public void dispose() {
		// Nothing is disposed here, the resources of the animation are not owned by it
	}

	/*	***************************************
	 * 					SETTERS & GETTERS
	 * ***************************************/
	/**
	 * Adds a {@link Resource} to the Animation's list. Warning. this will set
	 * the texture in the last position.
	 * 
	 * @param res
	 *        The {@link Resource} to add to the list
	 */
	public void addResource(Resource res) {
		if (res != null) {
			resources.add(res);
		}
	}

	/**
	 * Remove a {@link Resource} from the animation's list
	 * 
	 * @param res
	 *        The {@link Resource} to remove from the list
	 */
	public void remResource(Resource res) {
		if (res != null) {
			resources.remove(res);
		}
	}

	/**
	 * Return the current {@link Resource} to be represented in screen.
	 * 
	 * @return the current texture
	 */
	public Resource getCurResource() {
		Resource res = null;

		// An out-of-range frame, for example after the resources list shrinks, yields null instead
		// of throwing.
		if (resources != null && frame >= 0 && frame < resources.size()) {
			res = resources.get(frame);
		}

		return res;
	}

	/**
	 * Plays the {@link ResAnimation} from beggining, reseting the frame pointer
	 */
	public void play() {
		isPlaying = true;
		frame = 0;
		// step is set one short of frameRate, so the next step() call advances right away.
		step = frameRate -1;
	}

	/**
	 * Stops the playing {@link ResAnimation}, resetting
	 * the frame pointer and setting it as not playing.
	 */
	public void stop() {
		frame = 0;
		step = 0;
		isPlaying = false;
	}

	/**
	 * Pauses the playing {@link ResAnimation}, leaving
	 * the frame pointer in its current position and setting it as not playing.
	 */
	public void pause() {
		isPlaying = false;
	}

	/**
	 * Returns a boolean value indicating if the {@link ResAnimation} is
	 * currently playing
	 * 
	 * @return If the animation is currently playing
	 */
	public Boolean isPlaying() {
		return isPlaying;
	}

	/**
	 * @return The copy of this ResAnimation
	 */
	public ResAnimation copy() {
		return new ResAnimation(this);
	}

}
