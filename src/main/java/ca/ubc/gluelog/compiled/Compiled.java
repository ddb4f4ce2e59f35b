/*
 * Base of the compiled nodes, supplying the shared printing and Scheme-conversion helpers that
 * subclasses call from display and toScheme.
 */
package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SSymbol;
import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.compiler.PredicateInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * This class represents compiled gluelog code.
 * It can be pretty-printed, and translated to scheme code.
 */
public abstract class Compiled {
	
	abstract void display(PrintWriter out, int indent);

	/**
	 * Two spaces per level, so level 3 prints six spaces.
	 */
	protected void indent(PrintWriter out, int level) {
		for (int j = 0; j < level; j++) {
			out.print("  ");
		}
	}

	public String toString() {
		StringWriter string = new StringWriter();
		PrintWriter out = new PrintWriter(string);
		// toString is the display output rendered at indent 0.
		display(out, 0);
		out.close();
		return string.toString();
	}

	public abstract Object toScheme() throws Exception;

	protected Object listToScheme(List<CompExp> args) throws Exception {
		Object result = SchemeValue.makeNull();
		// Walks backwards, consing each converted element onto the front, so the Scheme list keeps
		// input order: [a, b] gives (a b), and an empty list gives the Scheme null.
		for (int i = args.size()-1; i >=0; i--) {
			result = SchemeValue.cons(args.get(i).toScheme(), result);
		}
		return result;
	}

	// Builds a scheme list of symbols from the given strings.
	protected Object stringListToScheme(List<String> args) {
		Object result = SchemeValue.makeNull();
		for (int i = args.size()-1; i >=0; i--) {
			result = SchemeValue.cons(SchemeValue.makeSymbol(args.get(i)), result);
		}
		return result;
	}

	protected SSymbol schemeProcedureName(PredicateInfo pred) {
		return SchemeValue.makeSymbol(pred.getName()+pred.getMode());
	}


}
