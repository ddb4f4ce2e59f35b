/*
 * Neutral element for definition groups: it defines nothing, matches no mode, prints a placeholder
 * and converts to an empty begin form.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.runtime.IDefContext;

import java.io.PrintWriter;

public class CompEmptyDefs extends CompDefs {

	CompEmptyDefs() {
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.println("<empty_def>");
	}

	@Override
	public Object toScheme() {
		return SchemeValue.list(new Object[] {SchemeValue.makeSymbol("begin")});
	}

	@Override
	public PredicateMode findMatchingMode(String name,
			PredicateMode callingMode) {
		return null;
	}

	@Override
	public CompDefs concat(CompDefs other) {
		// Concatenating onto an empty group returns the other group itself, so no concat node with
		// an empty left side is built.
		return other;
	}

	@Override
	public void eval(IDefContext env) {
		//nothing's being defined
	}
}
