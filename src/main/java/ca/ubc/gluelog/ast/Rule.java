/*
 * Holds one clause of a predicate: its argument terms and body expression. modeCheck runs first
 * for a given mode, building a type environment from the bound parameters and returning a new Rule
 * with a checked body. compile on that result generates code that matches the bound arguments in
 * order, runs the body, and yields a unit result holding a tuple built from the free arguments.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.util.List;

import org.junit.Assert;

public class Rule extends PrintableASTNode {
	public List<Term> terms;
	public Expression exp;
	private PredicateId predId;
	
	Rule(String name, List<Term> terms, Expression exp) {
		// The predicate's arity is taken from the number of argument terms.
		this.predId = new PredicateId(name, terms.size()); 
		this.exp = exp;
		this.terms = terms;
	}

	/**
	 * compile this rule into a body of a procedure. This gets called
	 * during code generation phase.
	 */
	public CompExp compile(final PredicateLookup env,final PredicateMode mode) {
		// Bound terms act as patterns against incoming parameters; free terms are the outputs
		// constructed once the body succeeds.
		List<Term> boundParams = mode.select(BF.BOUND, terms);
		final List<Term> freeParams = mode.select(BF.FREE, terms);
		TypeEnv boundVars = TypeEnv.theEmpty;
		List<String> boundParamNames = mode.boundParamNames();
		
		// Continuations nest the steps: match every bound parameter, then compile the body with
		// those bindings, then build the free-term tuple in the final environment.
		return compileMatch(0, boundParams, boundParamNames, boundVars, new Cont() {
			public CompExp genbody(TypeEnv boundvars) {
				return exp.compile(env, boundvars, new Cont() {
					@Override
					public CompExp genbody(TypeEnv boundvars) {
						return CompFactory.unit(CompFactory.tuple(compileConstruct(freeParams, boundvars)));
					}
				});
			}
		});
		
	}
	
	private List<CompExp> compileConstruct(List<Term> params, TypeEnv boundvars) {
		List<CompExp> compiled = new PrintableArrayList<CompExp>();
		for (Term term : params) {
			compiled.add(term.compileConstruct(boundvars));
		}
		return compiled;
	}

	private String compileTypeCheckTest(String boundParamName, String boundParamSymbol, TypeEnv boundvars) {
		Type lookupType = boundvars.lookup(boundParamSymbol);
		return "(instanceof "+boundParamName+lookupType+")";
	}

	private CompExp compileMatch(final int i, final List<Term> boundParams, final List<String> boundParamNames, TypeEnv boundvars, final Cont cont) {
		// One parameter name is needed per bound term; both lists come from the same mode.
		Assert.assertEquals(boundParamNames.size(), boundParams.size());
		// With two bound terms, term 0 is matched against the first bound name, its continuation
		// matches term 1, and that one calls cont with variables from both.
		if (i<boundParams.size()) {
			return boundParams.get(i).compileMatch(CompFactory.ref(boundParamNames.get(i)), boundvars, new Cont() {
				@Override
				public CompExp genbody(TypeEnv boundvars) {
					return compileMatch(i+1, boundParams, boundParamNames, boundvars, cont);
				}
			});
		} else {
			return cont.genbody(boundvars);
		}
	}

	public PredicateId getPredicateId() {
		return predId;
	}

	/**
	 * Determine modechecked representation of the rule, given a particular usage mode.
	 */
	public Rule modeCheck(PredicateLookup env, PredicateMode mode) {
		List<Type> boundTypes = mode.getTypes();
		List<Term> boundParams = mode.select(BF.BOUND, terms);
		List<Type> boundParamTypes = mode.select(BF.BOUND, boundTypes);
		List<Term> freeParams = mode.select(BF.FREE, terms);
		List<Type> freeParamTypes = mode.select(BF.FREE, boundTypes);
		
		TypeEnv boundVars = TypeEnv.theEmpty;
		
		//TODO: add type checking feature here
		for (int i = 0; i < boundParams.size(); i++) {
			// Each bound term refines the environment with the type declared at its position, so
			// later terms see variables typed by earlier ones.
			boundVars = boundParams.get(i).typeMatch(boundVars, boundParamTypes.get(i)); 
		}
		CheckedExp checkedExp = exp.modeCheck(env, boundVars);
		// The returned rule keeps the same name and terms but carries the checked body, which is
		// what compile later walks.
		return new Rule(predId.getName(), terms, checkedExp);
	}

	
}
