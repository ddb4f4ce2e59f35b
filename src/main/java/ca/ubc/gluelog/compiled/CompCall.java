/*
 * Compiled call of a procedure object held directly rather than looked up in the context; the name
 * is used only for printing and Scheme conversion. Arguments are packed into one tuple node at
 * construction, and evaluation applies the procedure to that tuple's value.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.IProcedure;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

public class CompCall extends CompExp {

	private String name;
	private IProcedure proc;
	private CompTuple args;
	
	CompCall(String name, IProcedure proc, CompExp ... args) {
		this.name = name;
		this.proc = proc;
		// The varargs array becomes a single tuple node, so eval passes the procedure one tuple
		// value.
		this.args = CompFactory.tuple(args);
	}
	

	@Override
	public Value eval(ExpContext env) {
		return proc.apply(args.eval(env));
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(");
		out.print(name);
		for (int i = 0; i < args.size(); i++) {
			out.append(' ');
			args.get(i).display(out,indent+1);
		}
		out.print(")");
	}

	@Override
	public Object toScheme() throws Exception {
		Object[] schemeArgs = new Object[args.size()];
		for (int i = 0; i < schemeArgs.length; i++) {
			schemeArgs[i] = args.get(i).toScheme();
		}
		// The Scheme form is (name arg ...), with each argument converted in order.
		return SchemeValue.cons(SchemeValue.makeSymbol(name), SchemeValue.list(schemeArgs));
	}
}
