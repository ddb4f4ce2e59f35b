package ca.ubc.gluelog.testing;

import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.Term;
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
}
