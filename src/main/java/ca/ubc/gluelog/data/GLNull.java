package ca.ubc.gluelog.data;

/**
 * Abstraction for GL NIL, any term of the form [].
 * Represents this same term whether fully instantiated or not.
 */
public final class GLNull extends GLList {

	/**
	 * Only instance; the private constructor keeps [] unique.
	 */
	public final static GLNull the = new GLNull();

	private GLNull() {
		//single instance
	}

	public String toString() {
		return "[]";
	}

	public boolean isEmpty() {
		return true;
	}
}
