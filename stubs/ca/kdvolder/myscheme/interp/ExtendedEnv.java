/*
 * Stand-in for the ExtendedEnv class of the ca.kdvolder.myscheme Scheme interpreter library, which
 * can't be had here. Only the members GlueLog calls.
 */
package ca.kdvolder.myscheme.interp;

import java.util.HashMap;
import java.util.Map;

/**
 * A scope of its own bindings inside an outer environment.
 */
public class ExtendedEnv<K, V> extends Env<K, V> {

	private final Env<K, V> outer;
	private final Map<K, V> bindings = new HashMap<K, V>();

	ExtendedEnv(Env<K, V> outer) {
		this.outer = outer;
	}

	@Override
	public V lookup(K key) {
		if (bindings.containsKey(key)) {
			return bindings.get(key);
		}
		return outer.lookup(key);
	}

	@Override
	public void define(K key, V value) {
		bindings.put(key, value);
	}
}
