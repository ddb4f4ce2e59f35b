/*
 * Static helpers that build AST nodes, types and parameter modes, so callers never use the
 * package-private constructors directly. A rule takes its name and arguments from a head
 * PredicateApplication. Literal terms wrap Java values through ValueFactory. A mode pairs a BF
 * flag with a Type, which defaults to Type.any when none is given.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.data.GLNull;
import ca.ubc.gluelog.types.JavaType;
import ca.ubc.gluelog.types.Type;
import ca.ubc.gluelog.values.ValueFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ASTFactory {
	/**
	 * The private constructor keeps this class a holder of static methods only.
	 */
	private ASTFactory() {
	}
	
	public static CompilationUnit compilationUnit() {
		return new CompilationUnit();
	}
	
	/**
	 * A rule with no body gets True as its body, so a head alone stands as a fact.
	 */
	public static Rule rule(PredicateApplication pred) {
		return rule(pred, tru());
	}

	public static Rule rule(PredicateApplication pred, Expression exp) {
		String name = pred.getName();
		return new Rule(name, pred.getArgs(), exp);
	}

	private static Expression tru() {
		return new True();
	}
	
	public static PredicateApplication app(String name, List<Term> terms) {
		return new PredicateApplication(name, terms);
	}
	public static Predicate predicate(String predName, int arity, List<PredicateMode> predModes) {
		return new Predicate(new PredicateId(predName, arity), predModes);
	}

	public static ParameterMode bound(Type type) {
		return new ParameterMode(BF.BOUND, type);
	}
	public static ParameterMode bound(Class<?> cls) {
		return bound(javaType(cls));
	}
	public static ParameterMode free(Type type) {
		return new ParameterMode(BF.FREE, type);
	}
	public static ParameterMode free(Class<?> cls) {
		return free(javaType(cls));
	}

	public static Expression disjunction(Expression e1, Expression e2) {
		throw new Error("not implemented");
	}

	public static Expression conjunction(Expression e1, Expression e2) {
		return new And(e1, e2);
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the image is not a whole decimal number,
	 * for example "3.5".
	 */
	public static Term Integer(String image) {
		return new Literal(ValueFactory.fromJavaReturn(Integer.parseInt(image)));
	}

	/**
	 * Double.parseDouble accepts forms such as "2.5" or "1e3", and the parsed double becomes a
	 * literal term.
	 */
	public static Term Real(String image) {
		return new Literal(ValueFactory.fromJavaReturn(Double.parseDouble(image)));
	}

	public static Term Name(String stringLiteral) {
		return new Literal(ValueFactory.fromJavaReturn(stringLiteral));
	}

	/**
	 * The empty list is the literal that wraps GLNull.the.
	 */
	public static Term emptyList() {
		return new Literal(ValueFactory.fromJavaReturn(GLNull.the));
	}

	public static Term pair(Term t1, Term t2) {
		return new Pair(t1, t2);
	}

	public static Variable Var(String image) {
		return new Variable(image);
	}

	public static Variable IgnoredVar() {
		throw new Error("Not implemented");
	}
	
	public static PredicateMode mode(List<ParameterMode> list) {
		return new PredicateMode(list);
	}

	/**
	 * Arrays.asList returns a fixed-size list backed by the array, so later writes to the array
	 * show up in the mode.
	 */
	public static PredicateMode mode(ParameterMode[] parameterModes) {
		return new PredicateMode(Arrays.asList(parameterModes));
	}

	public static PredicateId predId(String name, int arity) {
		return new PredicateId(name, arity);
	}

	public static Type javaType(Class<?> clas) {
		return new JavaType(clas);
	}

	/**
	 * A bound or free mode with no stated type accepts Type.any.
	 */
	public static ParameterMode bound() {
		return bound(anyType());
	}

	public static CheckedExp checkedExp(Expression exp, TypeEnv bv) {
		return new CheckedExp(exp, bv);
	}

	public static Type anyType() {
		return Type.any;
	}

	public static ParameterMode free() {
		return free(anyType());
	}

	public static Type nullType() {
		return Type.nul;
	}

	public static Expression modeCase(ArrayList<ModeClause> clauses) {
		return new ModeCase(clauses);
	}
	public static ModeClause modeClause(ArrayList<Variable> vars, Expression exp) {
		return new ModeClause(vars, exp);
	}

}
