package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.data.GLCons;
import ca.ubc.gluelog.types.Type;

/**
 * How one parameter is passed, bound or free, and its type. It prints as the BF letter followed by
 * the type in angle brackets, e.g. B<AnyType>, which becomes part of procedure names.
 */
public class ParameterMode {
	private BF bf;
	private Type type;

	ParameterMode(BF bf, Type type) {
		this.bf = bf;
		this.type = type;
	}

	public BF getBF() {
		return bf;
	}

	public Type getType() {
		return type;
	}

	/**
	 * The mode of a list pair with this head mode and the given tail mode: free if either part is.
	 */
	public ParameterMode cons(ParameterMode cdr) {
		return new ParameterMode(bf.mostFree(cdr.bf), ASTFactory.javaType(GLCons.class));
	}

	@Override
	public String toString() {
		return bf + "<" + type + ">";
	}

	@Override
	public int hashCode() {
		return bf.hashCode() * 31 + type.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ParameterMode)) {
			return false;
		}
		ParameterMode other = (ParameterMode) obj;
		return bf == other.bf && type.equals(other.type);
	}
}
