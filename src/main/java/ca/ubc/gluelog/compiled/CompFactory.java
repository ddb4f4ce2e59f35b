/*
 * Static factory for the compiled expression tree: each method wraps its arguments in one node.
 * The node constructors shown here are package-private, so code outside this package builds trees
 * only through these methods. The list primitives cons, car, cdr, equal? and pair? have no node
 * class of their own; they become generic CompCall nodes that pair a printable name with the
 * matching Primitives implementation.
 */
package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.values.JavaInvoker;
import ca.ubc.gluelog.values.Primitives;
import ca.ubc.gluelog.values.Value;

import java.util.List;

public class CompFactory {
		
	/**
	 * Package-private and empty, since every member is static.
	 */
	CompFactory() {}

	public static CompDefs javaDefine(String name, JavaInvoker imp) {
		return new CompJavaDefine(name, imp);
	}

	public static CompChoices choices() {
		return new CompChoices();
	}

	public static CompDefine define(PredicateInfo pred) {
		return new CompDefine(pred, null);
	}
	
	public static CompIf iff(CompExp test, CompExp thn, CompExp els) {
		return new CompIf(test, thn, els);
	}

	public static CompUnit unit(CompExp compiled) {
		return new CompUnit(compiled);
	}

	public static CompLet let(String name, CompExp val, CompExp body) {
		return new CompLet(name, val, body);
	}

	public static CompBind bind(CompApplication app, CompLambda lamb) {
		return new CompBind(app, lamb);
	}

	public static CompLambda lambda(List<String> params, CompExp body) {
		return new CompLambda(params, body);
	}

	public static CompApplication application(PredicateInfo pred, List<CompExp> params) {
		return new CompApplication(pred, params);
	}

	/**
	 * Same pattern as car, cdr, isEqual and isPair: the string is the name carried with the
	 * primitive, and the argument nodes follow in argument order.
	 */
	public static CompExp cons(CompExp car, CompExp cdr) {
		return new CompCall("cons", Primitives.cons, car, cdr);
	}
	
	public static CompLiteral literal(Value value) {
		return new CompLiteral(value);
	}

	public static CompTuple tuple(List<CompExp> compiledList) {
		return new CompTuple(compiledList);
	}
	
	/**
	 * Varargs form; calling it with no arguments yields an empty tuple, which CompTuple displays
	 * as [].
	 */
	public static CompTuple tuple(CompExp... comps) {
		return new CompTuple(comps);
	}

	public static CompExp isEqual(CompExp left, CompExp right) {
		return new CompCall("equal?", Primitives.isEqual, left, right);
	}

	public static CompExp isPair(CompExp param) {
		return new CompCall("pair?", Primitives.isPair, param);
	}

	public static CompEmptyDefs emptyDefs() {
		return new CompEmptyDefs();
	}

	public static CompFail fail() {
		return new CompFail();
	}

	public static CompExp car(CompExp pair) {
		return new CompCall("car", Primitives.car, pair);
	}

	public static CompExp cdr(CompExp pair) {
		return new CompCall("cdr", Primitives.cdr, pair);
	}

	public static CompVarRef ref(String val) {
		return new CompVarRef(val);
	}

	public static CompCompilationUnit compilationUnit(CompDefs defs, PredicateLookup mode) {
		return new CompCompilationUnit(defs, mode);
	}

}
