/*
 * Represents a goal that always succeeds: compiling it emits exactly what the continuation
 * generates with the bindings unchanged, and mode checking wraps it with the current environment.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

public class True extends Expression {
	True() {
	}

	@Override
	public CompExp compile(PredicateLookup env, TypeEnv boundvars,
			Cont genbody) {
		return genbody.genbody(boundvars);
	}

	@Override
	public CheckedExp modeCheck(PredicateLookup preds, TypeEnv boundVars) {
		return new CheckedExp(this, boundVars);
	}
}
