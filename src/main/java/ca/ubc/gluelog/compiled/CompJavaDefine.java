/*
 * Definition node that registers a Java-implemented procedure as a predicate. The constructor
 * derives the predicate signature from the invoker's mode, with arity equal to the mode's size.
 * eval installs the invoker in the definition context, adding a tuple-wrapping step when the mode
 * has one free position. findMatchingMode answers whether this single definition serves a call by
 * name and mode.
 */
package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.PredicateId;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.runtime.IDefContext;
import ca.ubc.gluelog.values.IProcedure;
import ca.ubc.gluelog.values.JavaInvoker;
import ca.ubc.gluelog.values.Value;
import ca.ubc.gluelog.values.ValueFactory;

import java.io.PrintWriter;

import org.junit.Assert;

public class CompJavaDefine extends CompDefs {
	private IProcedure invoker;
	private PredicateInfo predSig;

	CompJavaDefine(String name, JavaInvoker imp) {
		PredicateMode mode = imp.getMode();
		this.predSig = new PredicateInfo(ASTFactory.predId(name, mode.size()), mode);
		this.invoker = imp;
	}

	@Override
	public void eval(IDefContext defs) {
		int numFree = predSig.getNumFree();
		// Only zero or one free positions are supported; any other count fails this assertion
		// before anything is defined.
		Assert.assertTrue(numFree==0 || numFree==1);
		if (numFree==1) {
			//If the invoker is generating a single result for its output,
			// then wrap that result in a tuple automatically so the
			// output of the Java invoker is consistent with what the system expects.
			defs.define(predSig, new IProcedure() {
				public Value apply(Value args) {
					return invoker.apply(args).bind(new IProcedure() {
						public Value apply(Value args) {
							return ValueFactory.tuple(args);
						}
					});
				}
			});
		} else {
			defs.define(predSig, invoker);
		}
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print("(define "+getName()+" "+invoker+")");
	}

	private String getName() {
		return predSig.getName();
	}

	@Override
	public Object toScheme() throws Exception {
		throw new Error("Not implemented a scheme version for this");
	}

	public PredicateMode findMatchingMode(String name, PredicateMode callingMode) {
		PredicateId id = ASTFactory.predId(name, callingMode.size());
		PredicateMode mode = predSig.getMode();
		// Both the predicate id (name plus arity) and mode compatibility must agree; otherwise
		// null means no match.
		if (id.equals(predSig.getPredId()) && mode.matches(callingMode)) {
			return mode;
		} else {
			return null;
		}
	}
}
