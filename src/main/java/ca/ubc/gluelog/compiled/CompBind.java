/*
 * Sequencing node: evaluation runs the predicate application, evaluates the lambda to a value in
 * the same context, and hands it to bind on the application's result.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SSymbol;
import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

/**
 * CompExp that binds the results of a predicate application to a
 * lambda which receives those results.
 */
public class CompBind extends CompExp {


	
	private CompApplication app;
	private CompLambda lambda;

	CompBind(CompApplication app, CompLambda lambda) {
		this.app = app;
		this.lambda = lambda;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(bind ");
		app.display(out, indent);
		out.println();
		// The lambda goes on its own line, indented two deeper than the bind form.
		indent(out, indent+2);
		lambda.display(out, indent+1);
		out.print(")");
	}

	private static final SSymbol bind = SchemeValue.makeSymbol("bind");
	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(new Object[] {bind, app.toScheme(), lambda.toScheme()});
	}

	@Override
	public Value eval(ExpContext env) {
		// The application is evaluated before the lambda; bind on the result value decides how
		// results reach the lambda.
		return app.eval(env).bind(lambda.eval(env));
	}
}
