/*
 * Wraps a compiled group of definitions together with an outer lookup. Evaluation defines
 * everything into the given definition context, and mode searches try the unit's own definitions
 * before falling back to the outer lookup.
 */
package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.runtime.IDefContext;

import java.io.PrintWriter;

public class CompCompilationUnit extends Compiled implements PredicateLookup {
	
	private CompDefs defs;
	private PredicateLookup lookup;
	
	CompCompilationUnit(CompDefs defs, PredicateLookup lookup) {
		this.defs = defs;
		this.lookup = lookup;
	}

	public void eval(IDefContext context) {
		defs.eval(new ExpContext(context));
	}

	@Override
	void display(PrintWriter out, int indent) {
		defs.display(out, indent);
	}

	@Override
	public Object toScheme() throws Exception {
		return defs.toScheme();
	}

	@Override
	public PredicateMode findMatchingMode(String name, PredicateMode callingMode) {
		PredicateMode match = defs.findMatchingMode(name, callingMode);
		if (match==null) {
			// Only a null from the local definitions defers outward, so a local match shadows any
			// outer one.
			return lookup.findMatchingMode(name, callingMode);
		}
		return match;
	}
}
