/*
 * Marks a parameter as bound or free. mostFree returns FREE if either side is FREE and BOUND
 * otherwise.
 */
package ca.ubc.gluelog.ast;

public enum BF implements Matcher<ParameterMode> {
	BOUND, FREE;
	@Override
	public String toString() {
		if (this == BOUND)
			return "B";
		return "F";
	}
	
	@Override
	public boolean matches(ParameterMode parameterMode) {
		return parameterMode.getBF().equals(this);
	}

	public BF mostFree(BF other) {
		if (this == FREE)
			return this;
		return other;
	}

}
