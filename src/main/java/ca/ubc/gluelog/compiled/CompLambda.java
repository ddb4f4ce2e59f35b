/*
 * Lambda node: evaluation closes the parameter names and body over the current env without running
 * the body, and toScheme emits an equivalent Scheme lambda expression.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.LambdaValue;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;
import java.util.List;

public class CompLambda extends CompExp {
	private List<String> params;
	private CompExp body;
	
	CompLambda(List<String> params, CompExp body) {
		this.params = params;
		this.body = body;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(lambda (");
		for (String param : params) {
			out.print(" "+param);
		}
		out.println(")");
		indent(out,indent+2);
		body.display(out, indent+1);
		out.print(")");
	}

	@Override
	public Object toScheme() throws Exception {
		Object lambdaParams = stringListToScheme(params);
		// A parameterless lambda is given the single parameter dummy, so its Scheme form becomes
		// (lambda (dummy) body) rather than having an empty parameter list.
		if (SchemeValue.isNull(lambdaParams)) {
			lambdaParams = SchemeValue.list(SchemeValue.makeSymbol("dummy"));
		}
		return SchemeValue.list(
				SchemeValue.makeSymbol("lambda"), 
				lambdaParams, 
				body.toScheme()
		);
	}

	@Override
	public LambdaValue eval(ExpContext env) {
		return ValueFactory.lambda(params, body, env);
	}
}
