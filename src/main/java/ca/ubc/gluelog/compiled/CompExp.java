/*
 * Base for compiled expressions, which evaluate to a value within an expression context.
 */
package ca.ubc.gluelog.compiled;

import ca.ubc.gluelog.runtime.ExpContext;
import ca.ubc.gluelog.values.Value;

public abstract class CompExp extends Compiled {

	CompExp() {
	}
	
	public abstract Value eval(ExpContext env);
}
