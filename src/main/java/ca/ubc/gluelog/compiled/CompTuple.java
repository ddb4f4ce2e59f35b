/*
 * Tuple node holding an ordered list of element expressions. Evaluation computes each element in
 * order and packs the results with ValueFactory.tuple, and toScheme produces a Scheme (list ...)
 * call over the converted elements.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;

public class CompTuple extends CompExp {
	private List<CompExp> compiledList;

	CompTuple(List<CompExp> compiledList) {
		this.compiledList = compiledList;
	}
	
	CompTuple(CompExp[] comps) {
		// Arrays.asList gives a fixed-size view backed by comps, so later writes to that array
		// show up in this tuple.
		this.compiledList = Arrays.asList(comps);
	}

	@Override
	void display(PrintWriter out, int indent) {
		if (!compiledList.isEmpty()) {
			out.print("(list ");
			for (Compiled compiled : compiledList) {
				out.print(" ");
				compiled.display(out, indent);
			}
			out.print(")");
		} else {
			// An empty tuple prints as [] rather than as a list call.
			out.print("[]");
		}
	}

	@Override
	public Object toScheme() throws Exception {
		return SchemeValue.cons(
				SchemeValue.makeSymbol("list"),
				listToScheme(compiledList)
		);
	}

	public int size() {
		return compiledList.size();
	}
	
	public CompExp get(int i) {
		return compiledList.get(i);
	}

	@Override
	public Value eval(ExpContext env) {
		Value[] values = new Value[compiledList.size()];
	    for (int i = 0; i < values.length; i++) {
			values[i] = compiledList.get(i).eval(env);
		}
	    return ValueFactory.tuple(values);
	}
}
