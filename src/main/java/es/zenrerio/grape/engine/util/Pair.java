package es.zenrerio.grape.engine.util;

import java.io.Serializable;

/**
 * Pareja inmutable de valores.
 *
 * @param <L> Tipo del valor izquierdo.
 * @param <R> Tipo del valor derecho.
 */
public class Pair<L, R> implements Serializable {
	private static final long serialVersionUID = 4311565183207960376L;

	private final L left;
	private final R right;

	public Pair(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public L getLeft() {
		return left;
	}

	public R getRight() {
		return right;
	}
}
