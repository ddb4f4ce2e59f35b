/*
 * Holds one program's predicates keyed by name and arity, and compiles them together. A predicate
 * must be registered with insertPredicate before insert adds rules to it. compile concatenates
 * each predicate's compiled definitions, resolving called modes first in this unit and then in the
 * outer environment.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompCompilationUnit;
import ca.ubc.gluelog.compiled.CompDefs;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.parser.ParseException;

import java.util.HashMap;
import java.util.Map;

public class CompilationUnit {
	
	Map<PredicateId,Predicate> preds=new HashMap<PredicateId,Predicate>();
	CompilationUnit(){

	}

	public Predicate getPredicateByID(PredicateId id){
		return preds.get(id);
	}
	
	public void insert(Rule rule){
		Predicate pred=preds.get(rule.getPredicateId());
		pred.add(rule);
	}

	public void insertPredicate(Predicate p) throws ParseException{
		// A second predicate with the same name and arity, such as two append/3 declarations, is
		// rejected.
		if (preds.containsKey(p.getId()))
			throw new ParseException("Duplicate definition of "+p.getId());
		preds.put(p.getId(),p);

	}
  public CompCompilationUnit compile(PredicateLookup env) {
    CompDefs result = CompFactory.emptyDefs();
    for (Predicate p: preds.values() ) {
      result = result.concat(p.compile(context(env)));
    }
    return CompFactory.compilationUnit(result,env);
  }


	private Context context(PredicateLookup env) {
    return new Context(env,this);
  }
}
