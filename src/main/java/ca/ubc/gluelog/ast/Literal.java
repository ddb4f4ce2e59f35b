package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;
import ca.ubc.gluelog.values.Value;

/**
 * A constant: a number, a name or the empty list. Literals with equal values are equal.
 */
public class Literal extends Term {
	public Value value;

	Literal(Value value) {
		this.value = value;
	}

	private Type getType() {
		return ASTFactory.javaType(value.asSingleObject().getClass());
	}

	/**
	 * The parameter must equal the literal, or the match fails.
	 */
	@Override
	public CompExp compileMatch(CompExp param, TypeEnv boundvars, Cont cont) {
		return CompFactory.iff(
				CompFactory.isEqual(CompFactory.literal(value), param),
				cont.genbody(boundvars),
				CompFactory.fail());
	}

	@Override
	public CompExp compileConstruct(TypeEnv boundvars) {
		return CompFactory.literal(value);
	}

	@Override
	public ParameterMode determineParameterMode(TypeEnv boundvars) {
		return ASTFactory.bound(getType());
	}

	/**
	 * A literal binds no variable, so the environment stays as it is, unless the literal's type
	 * can't meet the parameter's.
	 */
	@Override
	public TypeEnv typeMatch(TypeEnv boundvars, Type type) {
		if (getType().intersect(type).isEmpty()) {
			return null;
		}
		return boundvars;
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Literal && ((Literal) obj).value.equals(value);
	}
}
