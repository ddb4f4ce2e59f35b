/*
 * Single-binding let node: it evaluates one value, binds it to a name in a fresh extended scope
 * and evaluates the body there.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

public class CompLet extends CompExp {
	private String name;
	private CompExp val;
	private CompExp body;

	CompLet(String name, CompExp val, CompExp body) {
		this.name = name;
		this.val = val;
		this.body = body;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(let (("+name+" ");
		val.display(out, indent+1);
		out.println("))");
		indent(out, indent+2);
		body.display(out, indent+1);
		out.print(")");
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(
				SchemeValue.makeSymbol("let"), 
				SchemeValue.list(
						SchemeValue.list(
								SchemeValue.makeSymbol(name), 
								val.toScheme()
						)
				),
				body.toScheme()
		);
	}

	@Override
	public Value eval(ExpContext env) {
		ExpContext newEnv = env.extend();
		// The value is evaluated against the outer env, not newEnv, so it cannot see the name
		// being bound; only the body sees it.
		newEnv.defLocal(name, val.eval(env));
		return body.eval(newEnv);
	}
}
