package ca.ubc.gluelog.values;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of evaluating compiled code: a sequence of answers. A failure has none, a Single is
 * one answer, and Variants hold several.
 */
public abstract class Value {

	Value() {
	}

	/**
	 * The answers, in order.
	 */
	abstract List<Value> answers();

	/**
	 * Applies proc to each answer and appends the results, in order.
	 */
	public Value bind(IProcedure proc) {
		List<Value> all = new ArrayList<Value>();
		for (Value answer : answers()) {
			all.addAll(proc.apply(answer).answers());
		}
		return of(all);
	}

	/**
	 * This value's answers followed by other's.
	 */
	public Value append(Value other) {
		List<Value> all = new ArrayList<Value>(answers());
		all.addAll(other.answers());
		return of(all);
	}

	/**
	 * The value of these answers: the answer itself where there is one.
	 */
	static Value of(List<Value> answers) {
		if (answers.size() == 1) {
			return answers.get(0);
		}
		return new Variants(answers);
	}

	public boolean isFailed() {
		return answers().isEmpty();
	}

	public boolean isSingle() {
		return false;
	}

	public Object asSingleObject() {
		throw new Error("Not a single answer: " + this);
	}

	/**
	 * The answers joined by |.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Value answer : answers()) {
			if (result.length() > 0) {
				result.append('|');
			}
			result.append(answer);
		}
		return result.toString();
	}
}
