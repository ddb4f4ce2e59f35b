package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.runtime.IDefContext;

/**
 * Installs predicates when evaluated and also answers mode lookups for calls.
 */
public abstract class CompDefs extends Compiled implements PredicateLookup {

	CompDefs() {
	}

	/**
	 * Append another CompDefs to the called one, the resulting 
	 * expression will evaluate to combination of the two.
	 * @param other
	 * @return combination of two CompDefs.
	 */
	public CompDefs concat(CompDefs other) {
		return new CompConcat(this, other);
	}

	public abstract void eval(IDefContext env);
}
