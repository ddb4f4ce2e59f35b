/*
 * Variable reference node: evaluation looks the name up in the given env, and both the printed
 * form and the Scheme form are the bare name, the latter as a symbol.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

public class CompVarRef extends CompExp {
	private String varName;

	CompVarRef(String varName) {
		this.varName = varName;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print(varName);
	}

	@Override
	public Object toScheme() {
		return SchemeValue.makeSymbol(varName);
	}

	@Override
	public Value eval(ExpContext env) {
		return env.lookup(varName);
	}
}
