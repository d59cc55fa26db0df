package es.zenrerio.grape.engine.graphic.camera;

import es.zenrerio.grape.engine.util.Observable;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.grape.engine.util.Vector3;
import es.zenrerio.grape.engine.util.mask.ObservableTargetMask;
import es.zenrerio.grape.engine.util.mask.ObserverMask;

/**
 * Camera at a position (P) looking at a focus (F). P is kept at the distance and angles
 * (azimuth, elevation; radians) from F: it looks along (cos el sin az, -sin el, cos el cos az).
 * When it moves it tells its observers (the Drawer).
 */
public class Camera implements ObservableTargetMask {

	protected Vector3 posP;
	protected Vector3 posF;
	/** x = azimuth, y = elevation, in radians. */
	protected Vector2 angles;
	protected float distance;
	protected Boolean active = false;

	protected Observable observable = new Observable(this);

	public Camera(Vector3 posP, Vector3 posF) {
		this.posP = posP.copy();
		this.posF = posF.copy();
		Vector3 dir = posF.copy().sub(posP);
		distance = dir.length();
		angles = new Vector2((float) Math.atan2(dir.x, dir.z), distance > 0 ? (float) Math.asin(-dir.y / distance) : 0f);
	}

	public Vector3 getPosP() {
		return posP;
	}

	public Vector3 getPosF() {
		return posF;
	}

	public Vector2 getAngles() {
		return angles;
	}

	public void setAngles(Vector2 angles) {
		this.angles.set(angles);
		updatePosP();
	}

	public void setDistance(double distance) {
		this.distance = (float) distance;
		updatePosP();
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/** Places P from F, the angles and the distance. */
	protected void updatePosP() {
		float az = angles.x, el = angles.y;
		posP.set(posF.x - distance * (float) (Math.cos(el) * Math.sin(az)),
				posF.y + distance * (float) Math.sin(el),
				posF.z - distance * (float) (Math.cos(el) * Math.cos(az)));
		onChanged();
	}

	protected void onChanged() {
		observable.notifyObservers();
	}

	@Override
	public void addObserver(ObserverMask observer) {
		observable.addObserver(observer);
	}

	@Override
	public void remObserver(ObserverMask observer) {
		observable.remObserver(observer);
	}
}
