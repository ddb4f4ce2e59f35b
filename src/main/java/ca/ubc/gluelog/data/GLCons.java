package ca.ubc.gluelog.data;

/**
 * A list pair: the head of a list and the list that follows it. Pairs with equal parts are equal.
 */
public final class GLCons extends GLList {
	private final Object car;
	private final Object cdr;

	public GLCons(Object car, Object cdr) {
		this.car = car;
		this.cdr = cdr;
	}

	public Object car() {
		return car;
	}

	public Object cdr() {
		return cdr;
	}

	public boolean isEmpty() {
		return false;
	}

	/**
	 * [1, 2, 3] for a list that ends in [], [1, 2 | t] for one that ends in another object t.
	 */
	public String toString() {
		StringBuilder result = new StringBuilder("[" + car);
		Object rest = cdr;
		while (rest instanceof GLCons) {
			result.append(", " + ((GLCons) rest).car);
			rest = ((GLCons) rest).cdr;
		}
		if (rest != GLNull.the) {
			result.append(" | " + rest);
		}
		return result.append("]").toString();
	}

	@Override
	public int hashCode() {
		return 31 * car.hashCode() + cdr.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GLCons)) {
			return false;
		}
		GLCons other = (GLCons) obj;
		return car.equals(other.car) && cdr.equals(other.cdr);
	}
}
