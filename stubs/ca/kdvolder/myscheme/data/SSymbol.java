/*
 * Stand-in for the SSymbol class of the ca.kdvolder.myscheme Scheme interpreter library, which
 * can't be had here. Only the members GlueLog calls.
 */
package ca.kdvolder.myscheme.data;

/**
 * A Scheme symbol in a form built by GlueLog. The interpreter turns it into a Kawa symbol of the
 * same name before it evaluates the form.
 */
public class SSymbol {
	private final String name;

	SSymbol(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
