package ca.ubc.gluelog.values;

import java.util.Arrays;

/**
 * One answer made of several values: the arguments of a call, or the free values a predicate
 * gives back. Its object is the list of its elements.
 */
public class Tuple extends Single {
	private Value[] elements;

	Tuple(Value[] elements) {
		super(Arrays.asList(elements));
		this.elements = elements;
	}

	public int size() {
		return elements.length;
	}

	public Value get(int i) {
		return elements[i];
	}
}
