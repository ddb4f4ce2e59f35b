/*
 * Collects alternative compiled bodies, one per rule, and evaluates to their results joined by
 * append from left to right. It prints as an append form but converts to Scheme as a choice form.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.utils.PrintableArrayList;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;
import java.util.List;

import junit.framework.Assert;

public class CompChoices extends CompExp {

	CompChoices() {
	}
	
	/**
	 * Filled through add after construction; PredicateMode.compile adds one entry per rule.
	 */
	List<CompExp> args = new PrintableArrayList<CompExp>();

	@Override
	void display(PrintWriter out, int level) {
		out.println("(append ");
		for (Compiled arg : args) {
			indent(out, level+1);
			arg.display(out, level+1);
			out.println();
		}
		indent(out, level);
		out.println(")");
	}

	public void add(CompExp comp) {
		args.add(comp);
	}

	private static final Object choice = SchemeValue.makeSymbol("choice");
	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.cons(choice, listToScheme(args));
	}

	@Override
	public Value eval(ExpContext env) {
		// At least two alternatives are required, which PredicateMode.compile satisfies by only
		// building choices for more than one rule.
		Assert.assertTrue(args.size()>=2);
		Value result = args.get(0).eval(env);
		for (int i = 1; i < args.size(); i++) {
			// Three alternatives a, b, c evaluate as (a append b) append c.
			result = result.append(args.get(i).eval(env));
		}
		return result;
	}
}
