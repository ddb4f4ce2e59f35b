package ca.ubc.gluelog.utils;

import java.util.ArrayList;

/**
 * The list the AST and the compiler build their lists with. It prints its elements separated by
 * spaces, as a Scheme list's elements, so "(define (name " + params + ")" reads (define (name p0 p1).
 */
public class PrintableArrayList<A> extends ArrayList<A> {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (A element : this) {
			if (result.length() > 0) {
				result.append(' ');
			}
			result.append(element);
		}
		return result.toString();
	}
}
