/*
 * Defines one predicate in one mode as a procedure whose parameters are the mode's bound parameter
 * names and whose body is a compiled expression. The body may be set after construction, as
 * PredicateMode.compile does. Evaluation registers a lambda under the predicate in the definition
 * context, and findMatchingMode reports whether a call could use this definition.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.PredicateId;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.runtime.IDefContext;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;
import java.util.List;

public class CompDefine extends CompDefs {

	private PredicateInfo pred;
	private CompExp body;
	
	CompDefine(PredicateInfo pred, CompExp body) {
		this.pred = pred;
		this.body = body;
	}
	
	@Override
	void display(PrintWriter out, int level) {
		out.println("");
		indent(out, level);
		out.print("(define (");
		out.print(procName());
		out.print(" ");
		out.print(boundParamNames());
		out.println(")");
		indent(out, level+1);
		body.display(out, level+1);
		out.print(")");
	}

	private List<String> boundParamNames() {
		return pred.getMode().boundParamNames();
	}

	private String procName() {
		// Appending the mode string gives a separate procedure name for each mode of the same
		// predicate.
		return pred.getName()+pred.getMode().toString();
	}

	public void setBody(CompExp body) {
		this.body = body;
	}

	public CompExp getBody() {
		return this.body;
	}
	
	public PredicateMode getPredMode() {
		return pred.getMode();
	}
	
	public PredicateId getPredId() {
		return pred.getPredId();
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.list(new Object[] {SchemeValue.makeSymbol("define"), SchemeValue.cons(schemeProcedureName(pred), stringListToScheme(boundParamNames())), body.toScheme()});
	}

	@Override
	public PredicateMode findMatchingMode(String name, PredicateMode callingMode) {
		// The calling mode's size serves as arity, so only a definition with the same name and
		// parameter count is considered, and then only if its mode accepts the caller's.
		PredicateId id = ASTFactory.predId(name, callingMode.size());
		if (id.equals(getPredId()) && getPredMode().matches(callingMode)) {
			return getPredMode();
		}
		return null;
	}

	@Override
	public void eval(IDefContext defs) {
		// The lambda closes over an expression context built from the same definition context it
		// is registered in.
		defs.define(pred, ValueFactory.lambda(boundParamNames(), body, new ExpContext(defs)));
	}
}
