/*
 * Stand-in for the EmptyEnv class of the ca.kdvolder.myscheme Scheme interpreter library, which
 * can't be had here. Only the members GlueLog calls.
 */
package ca.kdvolder.myscheme.interp;

/**
 * The outermost environment, which binds nothing.
 */
public class EmptyEnv<K, V> extends Env<K, V> {

	@Override
	public V lookup(K key) {
		throw new Error("Unbound variable: " + key);
	}

	@Override
	public void define(K key, V value) {
		throw new Error("Cannot define " + key + " in the empty environment");
	}
}
