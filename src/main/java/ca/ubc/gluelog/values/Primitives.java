package ca.ubc.gluelog.values;

import ca.ubc.gluelog.data.GLCons;

/**
 * The list and equality procedures that compiled matches and constructions call. A test gives the
 * empty tuple as its one answer when it holds, and fails otherwise.
 */
public class Primitives {

	private Primitives() {
	}

	private static Object arg(Value args, int i) {
		return ((Tuple) args).get(i).asSingleObject();
	}

	private static Value test(boolean holds) {
		return holds ? ValueFactory.tuple() : ValueFactory.fail();
	}

	public static final IProcedure cons = new IProcedure() {
		public Value apply(Value args) {
			return ValueFactory.fromJavaReturn(new GLCons(arg(args, 0), arg(args, 1)));
		}
	};

	public static final IProcedure car = new IProcedure() {
		public Value apply(Value args) {
			return ValueFactory.fromJavaReturn(((GLCons) arg(args, 0)).car());
		}
	};

	public static final IProcedure cdr = new IProcedure() {
		public Value apply(Value args) {
			return ValueFactory.fromJavaReturn(((GLCons) arg(args, 0)).cdr());
		}
	};

	public static final IProcedure isPair = new IProcedure() {
		public Value apply(Value args) {
			return test(arg(args, 0) instanceof GLCons);
		}
	};

	public static final IProcedure isEqual = new IProcedure() {
		public Value apply(Value args) {
			return test(arg(args, 0).equals(arg(args, 1)));
		}
	};
}
