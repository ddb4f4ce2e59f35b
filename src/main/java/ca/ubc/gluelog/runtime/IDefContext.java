package ca.ubc.gluelog.runtime;

import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.IProcedure;

/**
 * Just abstraction to figure out what context involved defining a predicate
 * and looking up the definition of one.
 *
 */
public interface IDefContext extends IDefLookup {
	/**
	 * Adds a definition that lookup can then find by the same signature.
	 */
	public void define(PredicateInfo sig, IProcedure implem);
}
