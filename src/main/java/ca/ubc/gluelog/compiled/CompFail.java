/*
 * Node that always evaluates to ValueFactory.fail(), prints as <fail> and converts to the
 * one-element Scheme list (fail).
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;

public class CompFail extends CompExp {
	CompFail() {}
	
	@Override
	void display(PrintWriter out, int indent) {
		out.println("<fail>");
	}

	
	@Override
	public Object toScheme() {
		return SchemeValue.list(SchemeValue.makeSymbol("fail"));
	}

	@Override
	public Value eval(ExpContext env) {
		return ValueFactory.fail();
	}
}
