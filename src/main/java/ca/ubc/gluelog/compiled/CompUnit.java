/*
 * Wrapper node marking an expression as a unit: evaluation just returns the inner expression's
 * value, so the marker shows only in the printed form and the Scheme form (unit x).
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

public class CompUnit extends CompExp {
	private CompExp compiled;

	CompUnit(CompExp compiled) {
		this.compiled = compiled;
	}
	
	@Override
	void display(PrintWriter out, int indent) {
		out.print("(unit ");
		compiled.display(out, indent);
		out.print(")");
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(
				SchemeValue.makeSymbol("unit"), 
				compiled.toScheme()
		);
	}

	@Override
	public Value eval(ExpContext env) {
		return compiled.eval(env);
	}
}
