package es.zenrerio.grape.engine.view;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.graphic.Transformation;
import es.zenrerio.grape.engine.node.Node;
import es.zenrerio.grape.engine.node.NodeSprite2D;
import es.zenrerio.grape.engine.node.NodeSprite3D;
import es.zenrerio.grape.engine.util.BoundingBox;
import es.zenrerio.grape.engine.util.Vector3;

public class ViewNode extends View {
	/* Ids */
	private static final long	serialVersionUID	= -3427941302350806822L;

	/* Nodo a representar */
	protected Node	nodeBase	= null;

	/* Constructor */
	public ViewNode(Node base){
		// Must be assigned before initialize, which reads nodeBase.
		nodeBase = base;

		// Inicializar
		initialize();
	}
	@Override public void	initialize(){
		// With a null base, neither the id nor the animation stop is applied, and viewId keeps its
		// default of 0.
		if(nodeBase != null){
			// Asociar el id del nodo
			setViewId(nodeBase.getId());

			// Detener la animación de base
			if(getNodeBase() instanceof NodeSprite2D)
				((NodeSprite2D)getNodeBase()).getAnimation().stop();
			else if(getNodeBase() instanceof NodeSprite3D)
				((NodeSprite3D)getNodeBase()).getAnimation().stop();
		}
	}

	/* Manejo del nodo */
	/** @see View */
	@Override public void	onAdded(){
		// With no current stage, nothing is added.
		if(App.core().getCurrentStage() != null){
			// Añadir
			App.core().getCurrentStage().addNode(getNodeBase());
		}
	}
	/**
	 * With no current stage, nothing is removed.
	 */
	@Override public void	onRemoved(){
		if(App.core().getCurrentStage() != null){
			// Retirar
			App.core().getCurrentStage().remNode(getNodeBase());
		}
	}

	/* Eventos básicos */
	/** @see View */
	@Override public void	onMovingStart(){
		//  Empezar la animación asociada
		if(getNodeBase() instanceof NodeSprite2D)
			((NodeSprite2D)getNodeBase()).getAnimation().play();
		else if(getNodeBase() instanceof NodeSprite3D)
			((NodeSprite3D)getNodeBase()).getAnimation().play();
	}
	/**
	 * Nothing is done per frame; the animation runs from onMovingStart until onMovingEnd.
	 */
	@Override public void	onMoving(){}
	/**
	 * Mirrors onMovingStart so the sprite animation only plays while moving.
	 */
	@Override public void	onMovingEnd(){
		// Detener la animación asociada
		if(getNodeBase() instanceof NodeSprite2D)
			((NodeSprite2D)getNodeBase()).getAnimation().stop();
		else if(getNodeBase() instanceof NodeSprite3D)
			((NodeSprite3D)getNodeBase()).getAnimation().stop();
	}

	/* Movimiento */
	/** @see View */
	@Override public void	updatePosition(Boolean quiet){
		// Obtener la transformación del nodo
		Transformation t = getNodeBase().getTrans();
				
		// Cambios de posicion
		t.reset(quiet);
		// Reset comes first so each call sets the position from scratch instead of adding to the
		// last one. The quiet flag is passed to every step.
		t.translate(getEntity().getWorldPos(), quiet);
		// Asignar el mismo ángulo que la entidad, solo en el eje Y
		// TODO en el futuro hay que ir implementando todos los ejes
		t.rotate(getEntity().getRotation().getY(), new Vector3(0, 1, 0), quiet);
	}

	/* Get/Set */
	/** @return Nodo básico asociado. */
	public Node	getNodeBase(){ return nodeBase; }
	@Override
	public BoundingBox getBoundingBox() {
		// Assumes a non-null nodeBase, unlike initialize, which checks for it.
		return nodeBase.getBoundingBox();
	}
}
