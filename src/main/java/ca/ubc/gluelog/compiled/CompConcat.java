/*
 * Joins two definition groups into one: printing, Scheme conversion and evaluation handle the left
 * group then the right, and the Scheme form is a begin with both.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.runtime.IDefContext;

import java.io.PrintWriter;

public class CompConcat extends CompDefs {

	private CompDefs left;
	private CompDefs right;

	CompConcat(CompDefs compiled, CompDefs other) {
		this.left = compiled;
		this.right = other;
	}

	@Override
	void display(PrintWriter out, int indent) {
		this.left.display(out, indent);
		this.right.display(out, indent);
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(new Object[] {SchemeValue.makeSymbol("begin"),
				left.toScheme(),
				right.toScheme()});
	}

	@Override
	public PredicateMode findMatchingMode(String name, PredicateMode callingMode) {
		// Both halves are always searched, so a name and mode matched on both sides raise an error
		// instead of one being picked.
		PredicateMode leftResult = left.findMatchingMode(name, callingMode);
		PredicateMode rightResult = right.findMatchingMode(name, callingMode);
		if (leftResult!=null && rightResult!=null)
			throw new Error("Multiple matching modes for "+name+callingMode);
		if (leftResult!=null)
			return leftResult;
		return rightResult;
	}

	@Override
	public void eval(IDefContext env) {
		// Left definitions enter the context before right ones.
		left.eval(env);
		right.eval(env);
	}
}
