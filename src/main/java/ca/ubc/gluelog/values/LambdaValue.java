package ca.ubc.gluelog.values;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.runtime.ExpContext;

import java.util.Collections;
import java.util.List;

/**
 * A closure: applied to a tuple, it binds its parameter names to the tuple's elements in an
 * extension of the context it was made in, and evaluates its body there.
 */
public class LambdaValue extends Value implements IProcedure {
	private List<String> params;
	private CompExp body;
	private ExpContext env;

	LambdaValue(List<String> params, CompExp body, ExpContext env) {
		this.params = params;
		this.body = body;
		this.env = env;
	}

	@Override
	List<Value> answers() {
		return Collections.<Value>singletonList(this);
	}

	@Override
	public Value apply(Value args) {
		Tuple tuple = (Tuple) args;
		ExpContext local = env.extend();
		for (int i = 0; i < params.size(); i++) {
			local.defLocal(params.get(i), tuple.get(i));
		}
		return body.eval(local);
	}

	@Override
	public String toString() {
		return "(lambda " + params + " " + body + ")";
	}
}
