package ca.ubc.gluelog.runtime;

import ca.ubc.gluelog.compiled.CompCompilationUnit;
import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.values.Value;

public class GLRuntime {


	/**
	 * Load compile program into the runtime environment.
	 * Definitions are specific to a particular instantiation
	 * of the runtime.
	 */
	public void run(CompCompilationUnit compiled) {
		// Definitions go into this runtime's shared table and persist for later queries.
		compiled.eval(defs);
	}

	/**
	 * One table per runtime, so definitions must be loaded before queries that use them.
	 */
	IDefContext defs = new DefContext();

	public Value run(CompExp compiled) {
		// Each query gets a fresh context, so local bindings never carry over between queries.
		return compiled.eval(new ExpContext(defs));
	}
}
