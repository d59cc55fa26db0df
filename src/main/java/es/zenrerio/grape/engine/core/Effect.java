package es.zenrerio.grape.engine.core;

import es.zenrerio.grape.engine.util.Color;

/**
 * Runs a value from one end to the other over time, then ends. Updated by the Drawer.
 */
public abstract class Effect {

	private float time = 0f;
	private float maxTime = 1f;
	private boolean begun = false;
	private boolean finished = false;

	/** Effect on a float value. */
	public static abstract class EffectFloat extends Effect {

		private Float from, to;

		public EffectFloat(Float from, Float to) {
			this.from = from;
			this.to = to;
		}

		@Override
		void step(float perc) {
			act(from + (to - from) * perc);
		}

		protected abstract void act(Float value);
	}

	/** Effect on a colour. */
	public static abstract class EffectColor extends Effect {

		private Color from, to;

		public EffectColor(Color from, Color to) {
			this.from = from;
			this.to = to;
		}

		@Override
		void step(float perc) {
			act(new Color(from.getRed() + (to.getRed() - from.getRed()) * perc,
					from.getGreen() + (to.getGreen() - from.getGreen()) * perc,
					from.getBlue() + (to.getBlue() - from.getBlue()) * perc,
					from.getAlpha() + (to.getAlpha() - from.getAlpha()) * perc));
		}

		protected abstract void act(Color value);
	}

	/** Applies the value at this fraction (0..1) of the time. */
	abstract void step(float perc);

	/**
	 * Advances the effect one frame; calls onBegin() on the first one and onFinish() on the last.
	 * Does nothing once finished.
	 */
	public void update() {
		if (finished)
			return;
		if (!begun) {
			begun = true;
			onBegin();
		}
		time += App.deploy().getDelta();
		float perc = maxTime > 0 ? Math.min(time / maxTime, 1f) : 1f;
		step(perc);
		if (perc >= 1f) {
			finished = true;
			onFinish();
		}
	}

	public boolean isFinished() {
		return finished;
	}

	/** Ends the effect where it is, without onFinish(). */
	public void stop() {
		finished = true;
	}

	/** Duration in seconds (1 by default). */
	protected void setMaxTime(float seconds) {
		maxTime = seconds;
	}

	protected void onBegin() {
	}

	protected void onFinish() {
	}
}
