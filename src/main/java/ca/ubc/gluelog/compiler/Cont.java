/*
 * Callback that produces the body code, given the environment of variables bound so far.
 */
package ca.ubc.gluelog.compiler;

import ca.ubc.gluelog.compiled.CompExp;

public abstract class Cont {
	public abstract CompExp genbody(TypeEnv boundvars);
}
