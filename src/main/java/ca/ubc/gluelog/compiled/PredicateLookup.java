/*
 * Answers which defined mode of a named predicate serves a calling mode.
 */
package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.ast.PredicateMode;

public interface PredicateLookup {

	public PredicateMode findMatchingMode(String name, PredicateMode callingMode);
	
}
