/*
 * Base of list values; subclasses report whether they are empty.
 */
package ca.ubc.gluelog.data;

public abstract class GLList {
	public abstract boolean isEmpty();

}
