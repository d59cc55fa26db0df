/*
 * Gives each fighting entity hit, attack and defence points, per-state animations, and a state
 * machine driven by shared static actions. ATTACK moves standing or defending to charging, RELAX
 * moves charging to attacking and defending to standing, EXHAUST returns to standing, DEFEND
 * enters defending, and DIE leads from any state to resting in peace. Attack and defend requests
 * pass through applyAction, which drops them while their cooldown runs. Each cooldown is a
 * countdown that re-enables the move and posts a UI logo action when it ends. calculateDamage
 * turns an ActionReceiveAttack into a damage value.
 */
package es.zenrerio.merlot.entities;

import es.zenrerio.grape.engine.actions.Action;
import es.zenrerio.grape.engine.actions.ActionEntity;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.resource.ResAnimation2D;
import es.zenrerio.grape.engine.util.Countdown;
import es.zenrerio.grape.engine.util.Vector2;
import es.zenrerio.merlot.actions.ActionReceiveAttack;
import es.zenrerio.merlot.actions.ActionUIAttackLogoChanged;
import es.zenrerio.merlot.actions.ActionUIDefenseLogoChanged;
import es.zenrerio.merlot.entities.states.Attacking;
import es.zenrerio.merlot.entities.states.Charging;
import es.zenrerio.merlot.entities.states.Defending;
import es.zenrerio.merlot.entities.states.RestingInPeace;
import es.zenrerio.merlot.entities.states.Standing;
import es.zenrerio.merlot.entities.view.GameEntityView;

public class GameEntity extends DynamicEntity {

	private static final long serialVersionUID = 4161629816374138229L;
	
	/**
	 * Inner class, so it can set the enclosing entity's canDefend flag directly.
	 */
	private class DefendCountdown extends Countdown {

		private static final long serialVersionUID = -3893546894879689572L;

		public DefendCountdown(float seconds) {
			super(seconds);
		}

		public void onCountdownFinished() {
			canDefend = true;
			new ActionUIDefenseLogoChanged(true).add();
			// Stops and resets the timer so it waits until resetDefendCooldown starts it again.
			stop();
			reset();
		}
	}

	private class AttackCountdown extends Countdown {

		private static final long serialVersionUID = -5729972183916539190L;

		public AttackCountdown(float seconds) {
			super(seconds);
		}

		public void onCountdownFinished() {
			canAttack = true;
			new ActionUIAttackLogoChanged(true).add();
			stop();
			reset();
		}
	}

	// Actions that cause state changes
	public static final ActionEntity ATTACK = new ActionEntity("Attack");
	public static final ActionEntity DEFEND = new ActionEntity("Defend");
	public static final ActionEntity DIE = new ActionEntity("Die");
	public static final ActionEntity RELAX = new ActionEntity("Relax");
	public static final ActionEntity EXHAUST = new ActionEntity("Exhaust");

	private final ResAnimation2D standingAnimation;
	private final ResAnimation2D walkingAnimation;
	private final ResAnimation2D chargingAnimation;
	private final ResAnimation2D attackingAnimation;
	private final ResAnimation2D defendingAnimation;
	private final ResAnimation2D restingInPeaceAnimation;
	
	/**
	 * An instance field, not static, used both as the fallback animation name and as the initial
	 * view animation.
	 */
	public final String DEFAULT_ANIMATION = "player-standing";	

	public static final float DEFAULT_ATTACK_COOLDOWN = 0.5f;
	public static final float DEFAULT_DEFENSE_COOLDOWN = 2.0f;
	public static final float DEFAULT_DEFENDING_MAX_TIME = 3.0f;
	public static final float DEFAULT_ATTACK_ANIMATION_TIME = 0.5f;
	public static final float MIN_ATTACK_DISTANCE = 0.4f;

	protected int MaxHP;
	protected int HP;
	protected int AP;
	protected int DP;

	private float attackCooldown;
	private float defendCooldown;
	private float defendingMaxTime;
	private float attackAnimationTime;

	private Boolean canDefend = true;
	private Boolean canAttack = true;

	private AttackCountdown attackTimer;
	private DefendCountdown defendTimer;

	public GameEntity(int HP, int AP, int DP, String standing, String walking,
			String charging, String attacking, String defending,
			String resting) {

		// MaxHP keeps the starting HP; changeHP only alters HP.
		MaxHP = HP;
		this.HP = HP;
		this.AP = AP;
		this.DP = DP;
		attackCooldown = DEFAULT_ATTACK_COOLDOWN;
		defendCooldown = DEFAULT_DEFENSE_COOLDOWN;
		defendingMaxTime = DEFAULT_DEFENDING_MAX_TIME;
		attackAnimationTime = DEFAULT_ATTACK_ANIMATION_TIME;

		// Timers are first built with the default cooldowns. A subclass that later calls
		// setAttackCooldown gets a replacement timer, so Enemy ends up with a 1.5 second attack
		// timer.
		createAttackTimer();
		createDefendTimer();

		// create animations
		if(standing==null||standing.isEmpty()){
			standing=DEFAULT_ANIMATION;
		}
	
		if(walking==null||walking.isEmpty()){
			walking=DEFAULT_ANIMATION;
		}
			
		if(charging==null||charging.isEmpty()){
			charging=DEFAULT_ANIMATION;
		}
			
		if(attacking==null||attacking.isEmpty()){
			attacking=DEFAULT_ANIMATION;
		}
			
		if(defending==null||defending.isEmpty()){
			defending=DEFAULT_ANIMATION;
		}
			
		if(resting==null||resting.isEmpty()){
			resting=DEFAULT_ANIMATION;
		}
			
		// The names were normalised above: null or empty became DEFAULT_ANIMATION, so Enemy's
		// empty charging and defending names load "player-standing".
		standingAnimation = ResAnimation2D.get(standing);
		walkingAnimation = ResAnimation2D.get(walking);
		chargingAnimation = ResAnimation2D.get(charging);
		attackingAnimation = ResAnimation2D.get(attacking);
		defendingAnimation = ResAnimation2D.get(defending);
		restingInPeaceAnimation = ResAnimation2D.get(resting);

		addState(new Standing(this));
		addState(new Charging(this));
		addState(new Attacking(this));
		addState(new Defending(this));
		addState(new RestingInPeace(this));

		// Standing can only start charging or defending. The attacking state is entered from
		// charging on RELAX and left on EXHAUST.
		addNewPath(Standing.class, ATTACK, Charging.class);
		addNewPath(Standing.class, DEFEND, Defending.class);
		addNewPath(Defending.class, ATTACK, Charging.class);
		addNewPath(Defending.class, RELAX, Standing.class);
		addNewPath(Defending.class, EXHAUST, Standing.class);
		addNewPath(Charging.class, RELAX, Attacking.class);
		addNewPath(Charging.class, DEFEND, Defending.class);
		addNewPath(Attacking.class, EXHAUST, Standing.class);
		addNewPathForAll(DIE, RestingInPeace.class);

		setView(new GameEntityView(DEFAULT_ANIMATION, this));
	}

	@Override
	public void dispose() {
		attackTimer.destroy();
		defendTimer.destroy();
		super.dispose();
	}

	public int MaxHP() {
		return MaxHP;
	}
	
	public int HP() {
		return HP;
	}

	public void changeHP(int amount) {
		// There is no clamp: negative amounts damage, positive ones heal, and HP can drop below
		// zero or rise above MaxHP.
		HP = HP + amount;
	}
	
	public int AP() {
		return AP;
	}

	public int DP() {
		return DP;
	}

	public float getAttackCooldown() {
		return attackCooldown;
	}
	
	public void setAttackCooldown(float seconds) {
		attackCooldown = seconds;
		// A new timer is built so the new length applies from the next resetAttackCooldown.
		createAttackTimer();
	}

	public void resetAttackCooldown() {
		// Blocks attacks and switches the UI logo off until the attack timer finishes and sets the
		// flag back.
		canAttack = false;
		new ActionUIAttackLogoChanged(false).add();
		attackTimer.start();
	}

	public Boolean canAttack() {
		return canAttack;
	}

	public float getDefendCooldown() {
		return defendCooldown;
	}

	public void setDefendCooldown(float seconds) {
		defendCooldown = seconds;
		createDefendTimer();
	}

	public void resetDefendCooldown() {
		canDefend = false;
		new ActionUIDefenseLogoChanged(false).add();
		defendTimer.start();
	}

	public Boolean canDefend() {
		return canDefend;
	}

	public float getAttackAnimationTime() {
		return attackAnimationTime;
	}

	public void setAttackAnimationTime(float seconds) {
		attackAnimationTime = seconds;
	}

	public void applyAction(Action action) {

		// Compares by reference, so only the shared DEFEND and ATTACK instances are gated by
		// cooldowns; other actions go straight to the base class.
		if (action == DEFEND) {

			// While defending is on cooldown, the request is dropped and no state change happens.
			if (canDefend()) {
				resetDefendCooldown();
				super.applyAction(action);
			}

		} else if (action == ATTACK) {

			// The cooldown starts before the base class handles the action, whatever state change
			// follows.
			if (canAttack()) {
				resetAttackCooldown();
				super.applyAction(action);
			}

		} else {
			super.applyAction(action);
		}
	}

	public float getDefendingMaxTime() {
		return defendingMaxTime;
	}

	public void setDefendingMaxTime(float seconds) {
		defendingMaxTime = seconds;
	}

	public ResAnimation2D getStandingAnimation() {
		return standingAnimation;
	}

	public ResAnimation2D getWalkingAnimation() {
		return walkingAnimation;
	}

	public ResAnimation2D getChargingAnimation() {
		return chargingAnimation;
	}

	public ResAnimation2D getAttackingAnimation() {
		return attackingAnimation;
	}

	public ResAnimation2D getDefendingAnimation() {
		return defendingAnimation;
	}

	public ResAnimation2D getRestingInPeaceAnimation() {
		return restingInPeaceAnimation;
	}

	public void faceEntity(GameEntity entity) {

		Vector2 dir = new Vector2(entity.getMapPos());
		dir.sub(getMapPos());
		dir.normalize();
	}

	/**
	 * Shows a dialog immediately
	 */
	public void showDialog(String text) {
		if (getGameView() != null) {
			getGameView().showDialog(text);
		}
	}

	/**
	 * Gets the view as a GameEntityView
	 */
	public GameEntityView getGameView() {
		GameEntityView res = null;

		// Returns null when the view is absent or of another type; showDialog checks for that.
		if (getView() != null && getView() instanceof GameEntityView) {
			res = (GameEntityView) getView();
		}

		return res;
	}
	
	public Boolean isContact(Entity otherEnt) {
		// Uses strict less-than, so entities exactly 0.3 apart are not in contact.
		if (getWorldPos().distance(otherEnt.getWorldPos()) < 0.3f) {
			return true;
		} else {
			return false;
		}
	}
	
	public static int calculateDamage(ActionReceiveAttack action, GameEntity attacked) {

		// Damage is attacker AP minus target DP, plus a random bonus of up to half of that
		// (truncated), and never below 1. Player (AP 8) on Enemy (DP 5): 3 plus int of 0 to 1.5
		// gives 3 or 4. Enemy (AP 1) on Player (DP 1): 0, raised to 1.
		int balance = action.getAttacker().AP()
				- attacked.DP();
		
		// For a negative balance the random term is zero or negative, and the floor of 1 still
		// applies afterwards.
		balance += (int) (balance * 0.5 * Math.random());
		
		if (balance < 1) {
			balance = 1;
		}
		
		// The final value is kept on the action as well as returned.
		action.getData().put("damage", balance);
		
		return balance;
	}
	
	private void createAttackTimer() {
		attackTimer = new AttackCountdown(attackCooldown);
	}

	private void createDefendTimer() {
		defendTimer = new DefendCountdown(defendCooldown);
	}
}
