package ca.ubc.gluelog.compiled;

import ca.kdvolder.myscheme.data.SchemeValue;
import ca.ubc.gluelog.data.GLNull;
import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

import java.io.PrintWriter;

import org.junit.Assert;

public class CompLiteral extends CompExp {
	private Value value;

	/**
	 * Null is rejected here, so eval never returns null from a literal.
	 */
	CompLiteral(Value value) {
		Assert.assertNotNull(value);
		this.value = value;
	}

	@Override
	void display(PrintWriter out, int indent) {
		out.print(value);
	}

	@Override
	public Value eval(ExpContext env) {
		return value;
	}
	
	/**
	 * The null data object GLNull.the becomes the Scheme empty list; any other literal is returned
	 * as its plain object, as the values the Scheme side passes are.
	 */
	@Override
	public Object toScheme() {
		Object o_value = value.asSingleObject();
		if (o_value == GLNull.the) {
			return SchemeValue.makeNull();
		}
		return o_value;
	}

}
