package ca.ubc.gluelog.runtime;

import ca.kdvolder.myscheme.interp.EmptyEnv;
import ca.kdvolder.myscheme.interp.Env;
import ca.kdvolder.myscheme.interp.ExtendedEnv;
import ca.ubc.gluelog.compiled.CompDefine;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.IProcedure;
import ca.ubc.gluelog.values.Value;

import junit.framework.Assert;

/**
 * Predicate definitions go to the shared defs; variable bindings live in this context's own
 * environment.
 */
public class ExpContext implements IDefContext {

	private IDefContext defs;
	private Env<String, Value> env;

	public ExpContext(IDefContext defs) {
		this.defs = defs;
		env = new EmptyEnv<String, Value>();
	}
	private ExpContext(IDefContext defs, ExtendedEnv<String,Value> env) {
		this.defs = defs;
		this.env = env;
	}
	/**
	 * Disallow  definition of predicates at Expression evaluation level
	 */
	public void define(PredicateInfo signature,
			final CompDefine implementation) {
		throw new Error("Not allowed to make local predicate definitions");
	}

	@Override
	public IProcedure lookup(PredicateInfo pred) {
		return defs.lookup(pred);
	}
	@Override
	public void define(PredicateInfo signature, IProcedure implementation) {
		this.defs.define(signature, implementation);
	}

	/**
	 * The child shares the same definitions but gets a nested variable scope.
	 */
	public ExpContext extend() {
		return new ExpContext(defs, env.extend());
	}
	/**
	 * Associates a var or variants with a Value
	 * A Value can be either a 'fully constructed' {@link Single} object or a
	 * composite V object (with variants).
	 */
	public void defLocal(String var, Value val) {
		//IMP: Can only store 'Single' values in values!?!? Makes implementation easy!
		Assert.assertTrue(val.isSingle());
		// A value that is not single fails the assertion above before it is stored.
		env.define(var, val);
	}
	/**
	 * Looks up the binding for a given var in the current context.
	 * If a local binding is not found then looks for it in outer contexts.
	 */
	public Value lookup(String varName) {
		return env.lookup(varName);
	}
}
