/*
 * Parses gluelog source text and compiles it into definition units, query expressions or
 * term-building code, and creates fresh Scheme and GL runtimes to run the results.
 */
package ca.ubc.gluelog.compiler;

import ca.kdvolder.myscheme.interp.SchemeInterpreter;
import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.CompilationUnit;
import ca.ubc.gluelog.ast.Expression;
import ca.ubc.gluelog.ast.Term;
import ca.ubc.gluelog.compiled.CompCompilationUnit;
import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.parser.ParseException;
import ca.ubc.gluelog.parser.Parser;
import ca.ubc.gluelog.runtime.GLRuntime;

import java.io.StringReader;

public class GLCompiler {

	public GLCompiler() {
		getClass().getResource("prelude.gls");
	}
	/**
	 * Parses the whole text into a fresh compilation unit, then compiles it, resolving predicate
	 * references through lookup.
	 */
	public CompCompilationUnit compileDefs(PredicateLookup lookup, String programText) throws ParseException {
		Parser parser = new Parser(new StringReader(programText));
		CompilationUnit program = ASTFactory.compilationUnit();
		parser.CompilationUnit(program);
		return program.compile(lookup);
	}
	/**
	 * Starts from a minimal interpreter and loads runtime-support.scm, resolved relative to this
	 * class's package.
	 */
	public SchemeInterpreter makeSchemeRuntime() throws Exception {
		SchemeInterpreter interp = SchemeInterpreter.getMinimal();
		interp.load(getClass().getResource("runtime-support.scm"));
		return interp;
	}
	public CompExp compileQuery(PredicateLookup env, String wantedResult, String expStr)
	throws ParseException {
		Parser parser = new Parser(new StringReader(expStr));
		Expression exp = parser.ExpressionAndEOF();
		parser = new Parser(new StringReader(wantedResult));
		// A second parser reads the wanted result as a term, describing what each answer should
		// contain.
		final Term var = parser.Term();
		// The continuation receives the environment after all of the expression's bindings, so the
		// wanted term is built from those bindings and wrapped with unit.
		return exp.compile(env, TypeEnv.theEmpty, new Cont() {
			@Override
			public CompExp genbody(TypeEnv env) {
				return CompFactory.unit(var.compileConstruct(env));
			}
		});
	}

	public GLRuntime makeRuntime() {
		return new GLRuntime();
	}

	/**
	 * Turn a ground term of any complexity into a piece of code that will construct
	 * the term at runtime.
	 */
	public CompExp compileTerm(String termStr) throws ParseException {
		Parser parser = new Parser(new StringReader(termStr));
		Term term = parser.Term();
		// Compiled against the empty environment, so no variable in the term is bound here.
		return CompFactory.unit(term.compileConstruct(TypeEnv.theEmpty));
	}
}
