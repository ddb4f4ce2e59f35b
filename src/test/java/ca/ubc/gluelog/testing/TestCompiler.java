/*
 * Runs gluelog programs end to end through GLCompiler. Definitions are compiled from source text,
 * or built from Java methods and constructors with CompFactory.javaDefine and joined with concat.
 * They are loaded into a runtime before any query compiled against them runs. Most tests use
 * GLRuntime, which runs compiled units directly; testAppend and testFamilyScheme turn the units
 * into Scheme with toScheme and evaluate them in a SchemeInterpreter. Where a query has several
 * answers, GLRuntime prints them joined by "|", and a query with no answer reports isFailed().
 */
package ca.ubc.gluelog.testing;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.kdvolder.myscheme.interp.SchemeInterpreter;
import ca.ubc.gluelog.compiled.CompCompilationUnit;
import ca.ubc.gluelog.compiled.CompDefs;
import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiler.GLCompiler;
import ca.ubc.gluelog.runtime.GLRuntime;
import ca.ubc.gluelog.values.JavaInvoker;
import ca.ubc.gluelog.values.Value;

import java.io.File;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.junit.Test;

public class TestCompiler {

	/**
	 * Uses the Scheme path: the compiled unit becomes Scheme data, which is printed and then
	 * evaluated in the interpreter from makeSchemeRuntime.
	 */
	@Test @Deprecated
	public void testAppend() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// Each mode gives B or F per argument; the queries below use (B,B,F) and (F,F,B).
		CompCompilationUnit compiled =
			compiler.compileDefs(CompFactory.emptyDefs(),
				"append/3 MODES \n" +
				"  (B,B,F) \n" +
				"  (F,F,B) \n" +
				"  (F,B,B) \n" +
				"END \n" +
				"\n" +
				"append([], ?x, ?x).\n" +
				"append([?l | ?is], ?t, [?l | ?ist]) :- append(?is,?t,?ist).\n");
		SchemeInterpreter runtime = compiler.makeSchemeRuntime();
		Object scheme = compiled.toScheme();
		runtime.prettyprint(scheme);

		// The definitions must run before any query that calls append.
		runtime.run(scheme);

		// Built by the same interpreter, so both sides use its list representation.
		Object expected = runtime.run(compiler.compileTerm("[1,2,3,4,5]").toScheme());
		// compileQuery takes the unit, an answer template and a goal; on this path the result is a
		// list with one template instance per answer, which here is only [1,2,3,4,5].
		Object schemeQry = compiler.compileQuery(compiled, "?x", "append([1,2,3], [4,5], ?x)").toScheme();
		Object result = runtime.run(schemeQry);
		System.out.println(result);
		Assert.assertTrue(SchemeValue.isEqual(expected, result));

		// The template [?x,?y] makes each answer a two-element list, so the expected value is a
		// list of pairs.
		schemeQry = compiler.compileQuery(compiled, "[?x,?y]", "append(?x,?y,[1,2,3])").toScheme();
		// All four ways to split (1 2 3) into two lists.
		expected = runtime.parseAndRun("'( (() (1 2 3))" +
							"    ((1)  (2 3))"+
							"   ((1 2)  (3))"+
							"   ((1 2 3) ()) )");
		result = runtime.run(schemeQry);
		System.out.println(result);
		Assert.assertTrue(SchemeValue.isEqual(expected, result));
	}

	/**
	 * The same program as testAppend, but the compiled unit runs directly in a GLRuntime, with no
	 * Scheme translation.
	 */
	@Test
	public void testAppendInterp() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompCompilationUnit compiled =
			compiler.compileDefs(CompFactory.emptyDefs(),
				"append/3 MODES \n" +
				"  (B,B,F) \n" +
				"  (F,F,B) \n" +
				"  (F,B,B) \n" +
				"END \n" +
				"\n" +
				"append([], ?x, ?x).\n" +
				"append([?l | ?is], ?t, [?l | ?ist]) :- append(?is,?t,?ist).\n");
		GLRuntime runtime = compiler.makeRuntime();
		// Loads the definitions into the runtime before the queries.
		runtime.run(compiled);

		Value expected = runtime.run(compiler.compileTerm("[1,2,3,4,5]"));
		CompExp query = compiler.compileQuery(compiled, "?x", "append([1,2,3], [4,5], ?x)");
		Object result = runtime.run(query);
		System.out.println(result);
		Assert.assertTrue(SchemeValue.isEqual(expected, result));

		// Both lists are free and the third is bound, which exercises mode (F,F,B).
		query = compiler.compileQuery(compiled, "[?x,?y]", "append(?x,?y,[1,2,3])");
		// This result is only printed; testAppendModes asserts the four answers of the same query.
		result = runtime.run(query);
		System.out.println(result);
	}

	@Test
	public void testAppendMore() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// append/4 calls append/3 twice; its only mode binds the first three arguments.
		CompCompilationUnit compiled =
			compiler.compileDefs(CompFactory.emptyDefs(),
				"append/3 MODES \n" +
				"  (B,B,F) \n" +
				"  (F,F,B) \n" +
				"  (F,B,B) \n" +
				"END \n" +
				"\n" +
				"append([], ?x, ?x).\n" +
				"append([?l | ?is], ?t, [?l | ?ist]) :- append(?is,?t,?ist)." +

				"append/4 MODES \n" +
				"  (B,B,B,F) \n" +
				"END \n" +
				"\n" +
				"append(?x,?y,?z,?xyz) :- append(?x,?y,?xy), append(?xy,?z,?xyz)."
				);
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compiled);

		// In mode (B,B,B,F), both body calls use append/3 mode (B,B,F): the first has ?x and ?y
		// bound, and the second has ?xy, bound by the first call, plus ?z.
		Value expected = runtime.run(compiler.compileTerm("[1,2,3,4,5]"));
		// [1,2] and [3] give [1,2,3], then adding [4,5] gives [1,2,3,4,5].
		CompExp query = compiler.compileQuery(compiled, "?x", "append([1,2], [3], [4,5], ?x)");
		Object result = runtime.run(query);
		System.out.println(result);
		Assert.assertTrue(SchemeValue.isEqual(expected, result));
	}

	@Test
	public void testInstanceMethodWithArg() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// The Java method becomes a three-place predicate: receiver, argument, result.
		// "abc".concat("def") gives "abcdef".
		CompDefs compiled = CompFactory.javaDefine("concat",
				JavaInvoker.method(String.class, "concat", false, String.class));
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		// The query is compiled against the compiled definitions so that it can resolve concat.
		CompExp query = compiler.compileQuery(compiled, "?x", "concat(\"abc\",\"def\", ?x)");
		Value result = runtime.run(query);
		System.out.println(result);
		// asSingleObject gives the one answer as a plain Java object, so it compares equal to a
		// String.
		Assert.assertEquals("abcdef", result.asSingleObject());
	}
	@Test
	public void testInstanceOf() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// The predicate succeeds only when its argument is a String instance.
		CompDefs compiled = CompFactory.javaDefine("String",
				JavaInvoker.isInstance(String.class));
		System.out.println(compiled);
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		// The query has no variables; the ground term ok is returned when String(abc) succeeds.
		CompExp query = compiler.compileQuery(compiled, "ok", "String(abc)");
		System.out.println(query);
		Value result = runtime.run(query);
		Assert.assertEquals("ok", result.asSingleObject());
	}
	@Test
	public void testStaticMethod() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// A static method: the query parseInt("123",?x) passes no receiver, only the argument and
		// the result, where concat took three places.
		CompDefs compiled = CompFactory.javaDefine("parseInt",
				JavaInvoker.method(Integer.class, "parseInt", false, String.class));
		System.out.println(compiled);
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		CompExp query = compiler.compileQuery(compiled, "?x", "parseInt(\"123\",?x)");
		System.out.println(query);
		Value result = runtime.run(query);
		// The answer is the boxed Integer that parseInt returns, so it is compared with
		// Integer.valueOf(123) and not with a string.
		Assert.assertEquals(Integer.valueOf(123), result.asSingleObject());
	}
	@Test
	public void testConstructor() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// A constructor becomes a two-place predicate: the constructor argument, then the new
		// object.
		CompDefs compiled = CompFactory.javaDefine("makeFile",
				JavaInvoker.constructor(File.class, String.class));
		System.out.println(compiled);
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		CompExp query = compiler.compileQuery(compiled, "?x", "makeFile(\".\",?x)");
		System.out.println(query);
		Value result = runtime.run(query);
		// File.equals compares abstract paths, so a separately built File(".") matches the answer.
		Assert.assertEquals(new File("."), result.asSingleObject());
	}
	@Test
	public void testListFiles2() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// concat joins both Java definitions into one CompDefs, which the unit and the query both
		// use; in the query, ?x carries the File from makeFile into childFile.
		CompDefs compiled = CompFactory.javaDefine("makeFile",
				JavaInvoker.constructor(File.class, String.class))

			.concat(CompFactory.javaDefine("childFile",
						JavaInvoker.method(File.class, "listFiles", true))
			);
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		System.out.println(compiled);
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		CompExp query = compiler.compileQuery(compiled, "?z", "makeFile(\".\",?x),childFile(?x,?z)");
		System.out.println(query);
		Value result = runtime.run(query);
		// Only printed, since the children depend on the working directory.
		System.out.println(result);
	}

	@Test
	public void testListFiles() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// Adds parentFile to the two predicates of testListFiles2, so each child File can be
		// mapped back to its parent.
		CompDefs compiled = CompFactory.javaDefine("makeFile",
				JavaInvoker.constructor(File.class, String.class))

			.concat(CompFactory.javaDefine("childFile",
					   JavaInvoker.method(File.class, "listFiles", true))

			.concat(CompFactory.javaDefine("parentFile",
						JavaInvoker.method(File.class, "getParentFile", false))
			));
		CompCompilationUnit compCompUnit = CompFactory.compilationUnit(compiled, CompFactory.emptyDefs());
		System.out.println(compiled);
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compCompUnit);
		// Goes from "." to each child and back to its parent. Each parent is ".", so the printed
		// result must be "." or several joined by "|", e.g. ".|.|.".
		CompExp query = compiler.compileQuery(compiled, "?z", "makeFile(\".\",?x),childFile(?x,?y),parentFile(?y,?z)");
		System.out.println(query);
		Value result = runtime.run(query);
		System.out.println(result);
		Pattern regexp = Pattern.compile("\\.(\\|\\.)*+");
		Assert.assertTrue(regexp.matcher(result.toString()).matches());
	}
	@Test
	public void testChildFiles() throws Exception {
		// child/2 is written in gluelog on top of the Java primitives below, and its BOUND guards
		// pick which primitive runs from the binding of its arguments.
		GLCompiler compiler = new GLCompiler();

		//Primitive predicate definitions (hand compiled)
		CompDefs prims = CompFactory.javaDefine("makeFile",
				JavaInvoker.constructor(File.class, String.class))

			.concat(CompFactory.javaDefine("_listFiles",
					   JavaInvoker.method(File.class, "listFiles", true))

			.concat(CompFactory.javaDefine("_getParent",
						JavaInvoker.method(File.class, "getParentFile", false))
			));
		// The primitives get their own unit, which is run in the same runtime before the child/2
		// unit.
		CompCompilationUnit compiledPrims = CompFactory.compilationUnit(prims, CompFactory.emptyDefs());
		System.out.println(compiledPrims);

		//Compiled from GL
		CompCompilationUnit compiledWraps = compiler.compileDefs(prims,
				"child/2 MODES " +
				" (B,F) "+
				" (F,B) "+
				"END "+
				"child(?par, ?chi) " +
				"	| BOUND ?chi : _getParent(?chi, ?par)  " +
				" | BOUND ?par : _listFiles(?par, ?chi)" +
				"	.");

		System.out.println(compiledWraps);

		// Children of "." and then their parents, so ?z is "." each time.
		CompExp compiledQuery = compiler.compileQuery(compiledWraps, "?z", "makeFile(\".\",?x),child(?x,?y),child(?z,?y)");
		// child(?x,?y) has ?x bound, so it takes mode (B,F) and the BOUND ?par case, which lists
		// children; child(?z,?y) then has ?y bound, so mode (F,B) and the BOUND ?chi case give the
		// parent.
		System.out.println(compiledQuery);

		GLRuntime runtime = compiler.makeRuntime();
		// Both units are loaded into the same runtime before the query runs.
		runtime.run(compiledPrims);
		runtime.run(compiledWraps);
		Value result = runtime.run(compiledQuery);
		System.out.println(result);
		Pattern regexp = Pattern.compile("\\.(\\|\\.)*+");
		Assert.assertTrue(regexp.matcher(result.toString()).matches());
	}

	/** The family program of Testing.main, in the modes its queries need. */
	private static final String family =
		"parent/2 MODES (B,B) (B,F) (F,F) END\n" +
		"parent(ulric,tobin).\n" +
		"parent(ulric,mireva).\n" +
		"parent(dalen,soline).\n" +
		"parent(mireva,soline).\n" +
		"parent(hesper,dalen).\n" +
		"grandparent/2 MODES (B,F) (F,B) END\n" +
		"grandparent(?x, ?z) :- parent(?x, ?y), parent(?y, ?z).\n";

	@Test
	public void testFamilyInterp() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(), family);
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compiled);
		// Mode (B,F): both body calls run as (B,F); ulric has the children tobin and mireva, only
		// mireva has a child, soline, so there is one answer.
		Assert.assertEquals("soline", runtime.run(compiler.compileQuery(compiled, "?z", "grandparent(ulric, ?z)")).toString());
		// Mode (F,B): parent(?x, ?y) enumerates all five facts as (F,F), then parent(?y, soline)
		// checks each as (B,B); only mireva and dalen pass, giving ulric then hesper in fact
		// order.
		Assert.assertEquals("ulric|hesper", runtime.run(compiler.compileQuery(compiled, "?x", "grandparent(?x, soline)")).toString());
	}

	@Test
	public void testFamilyScheme() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(), family);
		SchemeInterpreter runtime = compiler.makeSchemeRuntime();
		runtime.run(compiled.toScheme());
		// Scheme path: the answers come back as a Scheme list with one element per answer, here
		// only soline.
		Object result = runtime.run(compiler.compileQuery(compiled, "?c", "parent(mireva, ?c)").toScheme());
		Assert.assertTrue(SchemeValue.isEqual(SchemeValue.list("soline"), result));
		// parent(?y, soline) has no free place: its lambda takes the dummy parameter.
		result = runtime.run(compiler.compileQuery(compiled, "?x", "grandparent(?x, soline)").toScheme());
		Assert.assertTrue(SchemeValue.isEqual(SchemeValue.list("ulric", "hesper"), result));
	}

	@Test
	public void testAppendModes() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(),
				"append/3 MODES (B,B,F) (F,F,B) (F,B,B) END\n" +
				"append([], ?x, ?x).\n" +
				"append([?l | ?is], ?t, [?l | ?ist]) :- append(?is,?t,?ist).\n");
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compiled);
		Value result = runtime.run(compiler.compileQuery(compiled, "[?x,?y]", "append(?x,?y,[1,2,3])"));
		// Answers run from the shortest ?x upward; toString joins them with "|" and prints each
		// list in brackets.
		Assert.assertEquals("[[], [1, 2, 3]]|[[1], [2, 3]]|[[1, 2], [3]]|[[1, 2, 3], []]", result.toString());
		// Mode (F,B,B): only [1,2] followed by [3] gives [1,2,3], so the single answer equals the
		// value of [1,2].
		result = runtime.run(compiler.compileQuery(compiled, "?x", "append(?x,[3],[1,2,3])"));
		Assert.assertEquals(runtime.run(compiler.compileTerm("[1,2]")), result);
		// No list followed by [4] gives [1,2,3], so the query has no answer and its result reports
		// failure.
		Assert.assertTrue(runtime.run(compiler.compileQuery(compiled, "?x", "append(?x,[4],[1,2,3])")).isFailed());
	}

	@Test
	public void testRepeatedHeadVariable() throws Exception {
		GLCompiler compiler = new GLCompiler();
		// Repeating ?x in the head makes the two arguments equal, so same(a, a) succeeds and
		// same(a, b) gives no answer.
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(),
				"same/2 MODES (B,B) END same(?x, ?x).");
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compiled);
		Assert.assertEquals("ok", runtime.run(compiler.compileQuery(compiled, "ok", "same(a, a)")).asSingleObject());
		Assert.assertTrue(runtime.run(compiler.compileQuery(compiled, "ok", "same(a, b)")).isFailed());
	}

	@Test
	public void testUnresolvableCalls() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(),
				"same/2 MODES (B,B) END same(?x, ?x).");
		try {
			// same/2 has only mode (B,B), but here the second argument is free, so compileQuery
			// itself throws.
			compiler.compileQuery(compiled, "?x", "same(a, ?x)");
			// junit.framework's fail also throws an Error, which the catch below receives; its
			// message lacks the expected prefix, so the check there still fails the test.
			Assert.fail("same(a, ?x) has no matching mode");
		} catch (Error e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("No predicate impelentation for same B<"));
		}
		try {
			// Both declared modes of p are (B), and in q's mode (B) the call p(?x) has ?x bound,
			// so it matches both and compileDefs throws before any query runs.
			compiler.compileDefs(CompFactory.emptyDefs(),
					"p/1 MODES (B) (B) END p(a).\n" +
					"q/1 MODES (B) END q(?x) :- p(?x).");
			Assert.fail("p(?x) matches two modes");
		} catch (Error e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("Multiple matching modes for pB<"));
		}
	}

	@Test
	public void testModeCaseOrder() throws Exception {
		GLCompiler compiler = new GLCompiler();
		String program =
				"first/2 MODES (B,F) (B,B) END first(a, b).\n" +
				"second/2 MODES (B,F) END second(b, c).\n" +
				"pick/2 MODES (B,F) (F,B) (B,B) END\n" +
				"pick(?x, ?y) | BOUND ?x : first(?x, ?y) | BOUND ?y : second(?y, ?x) .\n";
		CompCompilationUnit compiled = compiler.compileDefs(CompFactory.emptyDefs(), program);
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(compiled);
		// Mode (B,F): only the BOUND ?x case applies, so first(a, ?y) gives b.
		Assert.assertEquals("b", runtime.run(compiler.compileQuery(compiled, "?y", "pick(a, ?y)")).toString());
		// Mode (F,B): only the BOUND ?y case applies, so second(b, ?x) binds ?x to c.
		Assert.assertEquals("c", runtime.run(compiler.compileQuery(compiled, "?x", "pick(?x, b)")).toString());
		// Both clauses apply; the first one, first(a, b), is the body.
		Assert.assertEquals("ok", runtime.run(compiler.compileQuery(compiled, "ok", "pick(a, b)")).toString());
		try {
			// With (F,F) in place of (B,B), neither BOUND guard holds in that mode, so compiling
			// pick fails.
			compiler.compileDefs(CompFactory.emptyDefs(), program.replace("(B,B) END\npick", "(F,F) END\npick"));
			Assert.fail("no clause applies in mode (F,F)");
		} catch (Error e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("No matching clause"));
		}
	}

	@Test
	public void testTypeThatCannotHold() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompDefs prims = CompFactory.javaDefine("parseInt",
				JavaInvoker.method(Integer.class, "parseInt", false, String.class));
		// An int is no list pair, so [?y] can't meet parseInt's result type: the literal [] in it
		// gives no type. Mode checking lets the rule through, and it gives no answer.
		CompCompilationUnit compiled = compiler.compileDefs(prims,
				"num/1 MODES (F) END num(?y) :- parseInt(\"123\", [?y]).");
		GLRuntime runtime = compiler.makeRuntime();
		// The Java primitive gets its own unit, loaded before the num/1 rule that calls parseInt.
		runtime.run(CompFactory.compilationUnit(prims, CompFactory.emptyDefs()));
		runtime.run(compiled);
		Assert.assertTrue(runtime.run(compiler.compileQuery(compiled, "?y", "num(?y)")).isFailed());
	}

	@Test
	public void testFailingInstanceTest() throws Exception {
		GLCompiler compiler = new GLCompiler();
		CompDefs compiled = CompFactory.javaDefine("String", JavaInvoker.isInstance(String.class));
		GLRuntime runtime = compiler.makeRuntime();
		runtime.run(CompFactory.compilationUnit(compiled, CompFactory.emptyDefs()));
		// 3 parses as an integer literal, as testLiterals shows, so the String instance test fails
		// and the query gives no answer.
		Assert.assertTrue(runtime.run(compiler.compileQuery(compiled, "ok", "String(3)")).isFailed());
	}
}
