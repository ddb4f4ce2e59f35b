/*
 * Lookup table with no definitions: every predicate lookup returns null.
 */
package ca.ubc.gluelog.runtime;

import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.IProcedure;

public class EmptyDefs implements IDefLookup {

	@Override
	public IProcedure lookup(PredicateInfo pred) {
		return null;
	}

}
