/*
 * Compiled call of a predicate in a specific mode. It prints and converts to Scheme under the
 * predicate name plus mode string. At run time it evaluates each argument expression in order,
 * looks up the predicate's procedure in the context, and applies it to a tuple of the argument
 * values.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.IProcedure;
import ca.ubc.gluelog.values.Value;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;
import java.util.List;

public class CompApplication extends CompExp {

	private PredicateInfo pred;
	private List<CompExp> params;
	CompApplication(PredicateInfo pred, List<CompExp> params) {
		this.pred = pred;
		this.params = params;
	}
	
	@Override
	void display(PrintWriter out, int indent) {
		out.print("(");
		out.print(getName()+getMode().toString());
		for (Compiled param : params) {
			out.print(" ");
			param.display(out, indent);
		}
		out.print(")");
	}

	private PredicateMode getMode() {
		return pred.getMode();
	}

	private String getName() {
		return pred.getName();
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.cons(schemeProcedureName(pred), listToScheme(params));
	}

	@Override
	public Value eval(ExpContext env) {
		Value[] args = new Value[params.size()];
		for (int i = 0; i < args.length; i++) {
			args[i] = params.get(i).eval(env);
		}
		// The procedure is resolved from the context at evaluation time, after every argument has
		// been evaluated.
		IProcedure predImpl = env.lookup(pred);
		return predImpl.apply(ValueFactory.tuple(args));
	}

}
