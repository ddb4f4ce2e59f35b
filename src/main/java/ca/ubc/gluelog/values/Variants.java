package ca.ubc.gluelog.values;

import java.util.List;

/**
 * No answer, a failure, or several answers. Values with equal answers are equal.
 */
class Variants extends Value {
	private List<Value> answers;

	Variants(List<Value> answers) {
		this.answers = answers;
	}

	@Override
	List<Value> answers() {
		return answers;
	}

	@Override
	public int hashCode() {
		return answers.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Variants && ((Variants) obj).answers.equals(answers);
	}
}
