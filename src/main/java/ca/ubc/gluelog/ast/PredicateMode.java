/*
 * Describes one usage mode of a predicate as an ordered list of per-parameter modes, each with a
 * bound/free marker and a type. Positions in this list line up with a rule's argument terms, so
 * select can filter any parallel list by marker, and the name helpers label those positions p0,
 * p1, and so on. compile turns all rules of a predicate into one definition for this mode,
 * mode-checking each rule first. matches decides whether a call made in another mode may use a
 * definition in this mode.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompChoices;
import ca.ubc.gluelog.compiled.CompDefine;
import ca.ubc.gluelog.compiled.CompDefs;
import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.types.Type;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.util.ArrayList;
import java.util.List;

public class PredicateMode extends PrintableASTNode {

	public List<ParameterMode> paramTypes;
	
	PredicateMode(List<ParameterMode> paramTypes) {
		this.paramTypes = paramTypes;
	}
	
	@Override
	public String toString() {
		// The parameter modes are joined with no separator; CompDefine and CompApplication append
		// this string to the predicate name to form a per-mode procedure name.
		String modeID = "";
		for (ParameterMode type : paramTypes) {
			modeID += type.toString();
		}
		return modeID;
	}
	
	public int count(ParameterMode m) {
		int count = 0;
		for (int i = 0; i < paramTypes.size(); i++) {
			if (paramTypes.get(i).equals(m)) {
				count++;
			}
		}
		return count;
	}
	
	public ParameterMode get(int i) {
		return paramTypes.get(i);
	}
	
	public int size() {
		return paramTypes.size();
	}
	
	/**
	 * from must be index-aligned with paramTypes and at least as long; e.g. modes bound, free,
	 * bound with from [a, b, c] and a bound matcher give [a, c].
	 */
	public <A> List<A> select(Matcher<ParameterMode> okMode, List<A> from) {
		PrintableArrayList<A> result = new PrintableArrayList<A>();
		for (int i = 0; i < paramTypes.size(); i++) {
			if (okMode.matches(paramTypes.get(i))) {
				result.add(from.get(i));
			}
		}
		return result;
	}
	
	public List<String> allParamNames() {
		List<String> names = new PrintableArrayList<String>();
		for (int i = 0; i < size(); i++) {
			// Names depend only on position, so the filtered lists keep original indices, e.g.
			// modes free, bound give free names [p0] and bound names [p1].
			names.add("p"+i);
		}
		return names;
	}
	
	public List<String> freeParamNames() {
		return select(BF.FREE, allParamNames());
	}
	
	public List<String> boundParamNames() {
		return select(BF.BOUND, allParamNames());
	}

	public CompDefs compile(PredicateId pred, List<Rule> rules, PredicateLookup env) {
		CompDefine result = CompFactory.define(new PredicateInfo(pred, this));
		CompExp body = null;
		// Two or more rules become a choices node whose results are appended; a single rule is
		// used directly; no rules compile to a failure.
		if (rules.size() > 1) {
			CompChoices compiledRules = CompFactory.choices();
			for (Rule rule : rules) {
				compiledRules.add(rule.modeCheck(env, this).compile(env, this));
			}
			body = compiledRules;
		} else if (rules.size() == 1) {
			body = rules.get(0).modeCheck(env, this).compile(env, this);
		} else {
			body = CompFactory.fail();
		}
		if (body==null)
			throw new Error("could not compile rules for body of predicate "+pred);
		result.setBody(body);
		return result;
	}

	public List<Type> getTypes() {
		List<Type> result = new ArrayList<Type>();
		for (ParameterMode par : paramTypes) {
			result.add(par.getType());
		}
		return result;
	}

	/**
	 * Is calling mode acceptable for predicate with this mode?
	 */
	public boolean matches(PredicateMode callingMode) {
		if (callingMode.size() == size()) {
			for (int i = 0; i < callingMode.size(); i++) {
				// Each parameter of this mode judges the caller's parameter at the same position
				// through its BF marker.
				if (!get(i).getBF().matches(callingMode.get(i)))
					return false;
			}
		} else {
			return false; //Mismatch in number of parameters
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equality depend only on the parameter mode list, so modes with equal lists are
		// interchangeable as keys.
		result = prime * result + ((paramTypes == null) ? 0 : paramTypes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PredicateMode other = (PredicateMode) obj;
		if (paramTypes == null) {
			if (other.paramTypes != null)
				return false;
		} else if (!paramTypes.equals(other.paramTypes))
			return false;
		return true;
	}
}
