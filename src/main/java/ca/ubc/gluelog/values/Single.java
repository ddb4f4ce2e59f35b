/*
 * Wraps one Java object as exactly one answer, so bind and append count it once and asSingleObject
 * hands back the object; equality and hashing follow the object's own, so Singles over equal
 * objects are interchangeable.
 */
package ca.ubc.gluelog.values;

import java.util.Collections;
import java.util.List;

/**
 * One answer: a fully built object. Singles with equal objects are equal.
 */
public class Single extends Value {
	private Object object;

	/**
	 * Tuple passes the list view of its elements here, so a Tuple's object and equality come from
	 * its elements in order.
	 */
	Single(Object object) {
		this.object = object;
	}

	@Override
	List<Value> answers() {
		return Collections.<Value>singletonList(this);
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public Object asSingleObject() {
		return object;
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Single && ((Single) obj).object.equals(object);
	}
}
