/*
 * Builds runtime values: a Java result becomes one Single answer, or no answer when null, and
 * tuples and closures are made from their parts.
 */
package ca.ubc.gluelog.values;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.runtime.ExpContext;

import java.util.Collections;
import java.util.List;

/**
 * Static constructors for runtime values.
 */
public class ValueFactory {

	/**
	 * Every fail() returns this instance, but Value.of also makes fresh empty Variants, so failure
	 * is tested with isFailed, not identity.
	 */
	private static final Value failure = new Variants(Collections.<Value>emptyList());

	private ValueFactory() {
	}

	/**
	 * One answer holding the object, or no answer for null.
	 */
	public static Value fromJavaReturn(Object object) {
		if (object == null) {
			return fail();
		}
		return new Single(object);
	}

	public static Tuple tuple(Value... elements) {
		return new Tuple(elements);
	}

	public static Value fail() {
		return failure;
	}

	public static LambdaValue lambda(List<String> params, CompExp body, ExpContext env) {
		return new LambdaValue(params, body, env);
	}
}
