package ca.ubc.gluelog.types;

import ca.ubc.gluelog.data.GLCons;

/**
 * The instances of a Java class.
 */
public class JavaType extends Type {
	private Class<?> cls;

	public JavaType(Class<?> cls) {
		this.cls = cls;
	}

	/**
	 * Of two Java types, the one whose class is assignable to the other's; empty when neither is.
	 */
	@Override
	public Type intersect(Type other) {
		if (other == any) {
			return this;
		}
		if (other instanceof JavaType) {
			Class<?> otherCls = ((JavaType) other).cls;
			if (otherCls.isAssignableFrom(cls)) {
				return this;
			} else if (cls.isAssignableFrom(otherCls)) {
				return other;
			}
		}
		return nul;
	}

	/**
	 * A list pair's parts may be anything, if this class holds list pairs at all.
	 */
	@Override
	public Type car() {
		return cls.isAssignableFrom(GLCons.class) ? any : nul;
	}

	@Override
	public Type cdr() {
		return car();
	}

	@Override
	public String toString() {
		return cls.getName();
	}

	@Override
	public int hashCode() {
		return cls.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JavaType && ((JavaType) obj).cls.equals(cls);
	}
}
