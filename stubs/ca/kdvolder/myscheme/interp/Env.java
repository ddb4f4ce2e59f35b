/*
 * Stand-in for the Env class of the ca.kdvolder.myscheme Scheme interpreter library, which can't
 * be had here. Only the members GlueLog calls.
 */
package ca.kdvolder.myscheme.interp;

/**
 * A chain of scopes binding keys to values.
 */
public abstract class Env<K, V> {

	/**
	 * The value bound to key here or, failing that, in the outer environments.
	 */
	public abstract V lookup(K key);

	public abstract void define(K key, V value);

	/**
	 * A new inner scope whose lookups that miss go on to this one.
	 */
	public ExtendedEnv<K, V> extend() {
		return new ExtendedEnv<K, V>(this);
	}
}
