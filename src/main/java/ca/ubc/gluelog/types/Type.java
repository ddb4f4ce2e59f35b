package ca.ubc.gluelog.types;

/**
 * The type of a parameter or variable, known during mode checking. The empty type holds no value,
 * so a variable of that type means the rule can never succeed.
 */
public abstract class Type {

	/**
	 * Holds every value.
	 */
	public static final Type any = new Type() {
		public Type intersect(Type other) {
			return other;
		}
		public Type car() {
			return any;
		}
		public Type cdr() {
			return any;
		}
		public String toString() {
			return "AnyType";
		}
	};

	/**
	 * Holds no value.
	 */
	public static final Type nul = new Type() {
		public Type intersect(Type other) {
			return nul;
		}
		public boolean isEmpty() {
			return true;
		}
		public Type car() {
			return nul;
		}
		public Type cdr() {
			return nul;
		}
		public String toString() {
			return "NullType";
		}
	};

	/**
	 * The type of the values that have both this type and other.
	 */
	public abstract Type intersect(Type other);

	public boolean isEmpty() {
		return false;
	}

	/**
	 * The type of the head of a list pair of this type.
	 */
	public abstract Type car();

	/**
	 * The type of the tail of a list pair of this type.
	 */
	public abstract Type cdr();
}
