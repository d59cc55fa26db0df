package es.zenrerio.grape.engine.view;

import es.zenrerio.grape.engine.core.StateMachine;
import es.zenrerio.grape.engine.entity.DynamicEntity;
import es.zenrerio.grape.engine.entity.Entity;
import es.zenrerio.grape.engine.util.BoundingBox;

import java.io.Serializable;

/**
 * Base view linked to an entity; subclasses decide how to add and remove themselves.
 */
public abstract class View extends StateMachine implements Serializable {
	/* Ids */
	private static final long	serialVersionUID	= -3936486836709903252L;

	/** Entidad a la que asociar. */
	protected Entity			entity	= null;
	/**
	 * Non-null only when an entity passed to setEntity was a DynamicEntity, and then it is the
	 * same object as entity.
	 */
	protected DynamicEntity		dynEntity	= null;

	/** Identificador para el mapa. */
	protected int				viewId;

	/* Constructor */
	public View(){}
	/**
	 * No-op hook; this class never calls it, so subclasses such as ViewNode call it from their own
	 * constructors.
	 */
	public void	initialize(){}
	public View(Entity entity) {
		// Goes through setEntity so dynEntity is filled for dynamic entities.
		setEntity(entity);
	}

	/** @see StateMachine*/
	@Override public void	update(){}

	/* Movimiento */
	/** Acciones durante el movimiento. */
	public void onMoving(){}
	/** Acciones al empezar el movimiento. */
	public void onMovingStart(){}
	/** Funciones al terminar el movimiento. */
	public void onMovingEnd(){}
	/** Actualiza la posición de la vista a partir de la entidad. */
	public void updatePosition(Boolean quiet){}

	/* Get/Set */
	public Entity		getEntity(){ return entity; }
	public DynamicEntity		getDynEntity(){ return dynEntity; }
	public void					setEntity(Entity entity){
		this.entity = entity;
		if(entity instanceof DynamicEntity)
			this.dynEntity = (DynamicEntity)entity;
	}

	/** Acciones al añadir a la capa y al padre. */
	public abstract void	onAdded();
	/** Acciones al retirar la vista. */
	public abstract void	onRemoved();

	/* Get/Set */
	public int	getViewId(){ return viewId; }
	/**
	 * ViewNode fills this from its node id during initialize.
	 */
	public void	setViewId(int id){ this.viewId = id; }

	public BoundingBox getBoundingBox() {
		// The default view has no box; callers get null unless a subclass overrides this.
		return null;
	}
}
