package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;

/**
 * compileMatch tests a value against the term and passes the possibly extended environment to
 * cont. compileConstruct builds a value, so every variable it uses must already be bound.
 */
public abstract class Term extends PrintableASTNode {

	Term() {	
	}
	
	public abstract ParameterMode determineParameterMode(TypeEnv boundvars);

	public abstract CompExp compileConstruct(TypeEnv boundvars);

	public abstract CompExp compileMatch(CompExp param, TypeEnv boundvars,
			Cont cont);
	
	/**
	 * Match assuming this term is a formal input parameter to predicate.
	 * Either refine type environment to reflect result of matching this
	 * term against the corresponding actual parameter, or determine that
	 * the actual parameter type is not compatible.
	 * @param boundvars
	 * @param type
	 * @return null if incompatible types detected, otherwise refined environment.
	 */
	public abstract TypeEnv typeMatch(TypeEnv boundvars, Type type);
}
