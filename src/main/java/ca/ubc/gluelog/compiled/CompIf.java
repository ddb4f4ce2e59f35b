/*
 * Conditional node whose branch choice rests on failure rather than on a boolean: any test result
 * that is not a failed value selects the then branch.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

public class CompIf extends CompExp {
	private CompExp test;
	private CompExp thn;
	private CompExp els;
	
	CompIf(CompExp test, CompExp thn, CompExp els) {
		this.test = test;
		this.thn = thn;
		this.els = els;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(if ");
		test.display(out, indent);
		indent(out, indent+1);
		thn.display(out, indent+1);
		out.println("");
		indent(out,indent+1);
		els.display(out, indent);
		indent(out,indent);
		out.print(")");
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(
				SchemeValue.makeSymbol("if"), 
				test.toScheme(), 
				thn.toScheme(), 
				els.toScheme()
		);
	}

	@Override
	public Value eval(ExpContext env) {
		Value testVal = test.eval(env);
		// The test's value is discarded apart from its failure status, and only the chosen branch
		// is evaluated, in the same env.
		if (!testVal.isFailed()) {
			return thn.eval(env);
		} else {
			return els.eval(env);
		}
	}
}
