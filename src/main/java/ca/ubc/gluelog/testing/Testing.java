/*
 * Hand-run demo. It parses a program that defines append, parent and grandparent with their
 * allowed modes, and compiles it with no prior definitions. It then translates the result to
 * Scheme and loads it into a minimal interpreter after runtime-support.scm. Finally it runs one
 * parent query and prints the answer.
 */
package ca.ubc.gluelog.testing;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.kdvolder.myscheme.interp.AInterpreter;
import ca.kdvolder.myscheme.interp.SchemeInterpreter;
import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.CompilationUnit;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.Compiled;
import ca.ubc.gluelog.parser.Parser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class Testing {

	public static void main(String[] args) throws Exception {

		String programText =
		"append/3 MODES \n" +
		"  (B,B,F) \n" +
		"  (F,F,B) \n" +
		"  (F,B,B) \n" +
		"END \n" +
		"\n" +
		"append([], ?x, ?x).\n" +
		"append([?l | ?is], ?t, [?l | ?ist]) :- append(?is,?t,?ist).\n" +
		"\n" +
		"parent/2 MODES \n" +
		"	(B,B) \n" +
		"	(B,F) \n" +
		"	(F,B) \n" +
		"	(F,F) \n" +
		"END \n" +
		"\n" +
		"parent(ulric,tobin).\n" +
		"parent(ulric,mireva).\n" +
		"parent(dalen,soline).\n" +
		"parent(mireva,soline).\n" +
		"parent(hesper,dalen).\n" +
		"\n" +
		"grandparent/2 MODES \n" +
		"	(B,F) \n" +
		"	(B,B) \n" +
		"	(F,B) \n" +
		"	(F,F) \n" +
		"END \n" +
		"\n" +
		"grandparent(?x, ?z) :- parent(?x, ?y), parent(?y, ?z).\n";

		Parser parser = new Parser(new StringReader(programText));
		CompilationUnit program = ASTFactory.compilationUnit();
		parser.CompilationUnit(program);

		Compiled compiled = program.compile(CompFactory.emptyDefs());
		System.out.println(compiled);
		Object compiledToScheme = compiled.toScheme();
		// Calls the parent variant for mode (B,F), passing only the bound first argument.
		Object query = SchemeValue.list(
				SchemeValue.makeSymbol("parentB<AnyType>F<AnyType>"),
				"mireva");

		AInterpreter interp = SchemeInterpreter.getMinimal();
		interp.load("runtime-support.scm");
		// The definitions must be evaluated before the query, so that the procedure it calls
		// exists.
		interp.run(compiledToScheme);
		Object result = interp.run(query);

		System.out.println(result);
	}

	/**
	 * Inner non-static class, so each instance needs an enclosing Testing object.
	 */
	public class Unit {
		private List<Object> parts = new ArrayList<Object>();
		public Unit(Object... items) {
			for (int i = 0; i < items.length; i++) {
				parts.add(items[i]);
			}
		}
	}

	/**
	 * Wraps each string in its own one-item Unit, keeping the input order.
	 */
	public List<Unit> arrayToAppend(String[] results) {
		List<Unit> toAppend = new ArrayList<Unit>();
		for (int i = 0; i < results.length; i++) {
			toAppend.add(new Unit(results[i]));
		}
		return toAppend;
	}
}
