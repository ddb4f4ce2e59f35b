package ca.ubc.gluelog.values;

/**
 * Something that can be called on the runtime: a compiled predicate, a lambda, a primitive or a
 * Java method.
 */
public interface IProcedure {
	/**
	 * @param args one tuple holding the arguments
	 * @return the answers
	 */
	public Value apply(Value args);
}
