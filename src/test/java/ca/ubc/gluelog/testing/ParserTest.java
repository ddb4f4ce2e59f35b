/*
 * Checks the parser at two levels: Term() on single terms, compared with nodes built by
 * ASTFactory, and CompilationUnit() on whole programs that it must reject with a ParseException.
 */
package ca.ubc.gluelog.testing;

import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.Term;
import ca.ubc.gluelog.parser.ParseException;
import ca.ubc.gluelog.parser.Parser;

import java.io.StringReader;

import org.junit.Assert;
import org.junit.Test;

public class ParserTest {
	@Test
	public void testSymbol() throws Exception {
		// A bare word without "?" parses as a name term, not a variable.
		Parser parser = new Parser(new StringReader("abc"));
		Term var = parser.Term();
		Assert.assertEquals(ASTFactory.Name("abc"), var);

	}

	@Test
	public void testLiterals() throws Exception {
		// Quotes make a name that keeps its space, a number with a dot is a real and one without a
		// dot is an integer, and [] is the empty list.
		Assert.assertEquals(ASTFactory.Name("a b"), new Parser(new StringReader("\"a b\"")).Term());
		Assert.assertEquals(ASTFactory.Integer("12"), new Parser(new StringReader("12")).Term());
		Assert.assertEquals(ASTFactory.Real("1.5"), new Parser(new StringReader("1.5")).Term());
		Assert.assertEquals(ASTFactory.emptyList(), new Parser(new StringReader("[]")).Term());
	}

	@Test
	public void testParseErrors() throws Exception {
		// Each string starts like a valid declaration and then goes wrong: an empty rule body
		// after ":-", a mode letter other than B or F, a "%" where an argument belongs, or a
		// second declaration of foo/1.
		String[] bad = {
			"foo/1 MODES (B) END foo(a) :- .",
			"foo/1 MODES (X) END",
			"foo/1 MODES (B) END foo(%).",
			"foo/1 MODES (B) END foo/1 MODES (F) END",
		};
		for (String text : bad) {
			try {
				new Parser(new StringReader(text)).CompilationUnit(ASTFactory.compilationUnit());
				// Reached only if parsing succeeded; fail throws an AssertionError, which the
				// ParseException catch does not swallow.
				Assert.fail("parsed " + text);
			} catch (ParseException e) {
				// expected
			}
		}
	}
}
