/*
 * Stores predicate implementations in a hash map keyed by signature; defining the same signature
 * again replaces the earlier implementation.
 */
package ca.ubc.gluelog.runtime;

import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.IProcedure;

import java.util.HashMap;
import java.util.Map;

public class DefContext implements IDefContext {

	private Map<PredicateInfo, IProcedure> preds = new HashMap<PredicateInfo, IProcedure>();

	@Override
	public void define(PredicateInfo sig, IProcedure implem) {
		preds.put(sig, implem);
	}

	@Override
	public IProcedure lookup(PredicateInfo pred) {
		// Returns null for a signature that was never defined.
		return preds.get(pred);
	}

}
