/*
 * Resolves a predicate signature to its implementing procedure.
 */
package ca.ubc.gluelog.runtime;

import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.IProcedure;

public interface IDefLookup {
	IProcedure lookup(PredicateInfo pred);
}
