package ca.ubc.gluelog.ast;

/**
 * matches always takes a ParameterMode, whatever T is.
 */
public interface Matcher<T> {

	/**
	 * @param t
	 * @return true if the predicate matches the object t
	 */
	public abstract boolean matches(ParameterMode t);

}
