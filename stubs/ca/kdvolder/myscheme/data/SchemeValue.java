/*
 * Stand-in for the SchemeValue class of the ca.kdvolder.myscheme Scheme interpreter library, which
 * can't be had here. Only the members GlueLog calls; lists are Kawa's, and equal? is Kawa's.
 */
package ca.kdvolder.myscheme.data;

import gnu.lists.LList;
import gnu.lists.Pair;
import kawa.standard.Scheme;

/**
 * Builds and compares Scheme data: forms for the interpreter, and the values it gives back.
 */
public class SchemeValue {

	private SchemeValue() {
	}

	public static Object cons(Object car, Object cdr) {
		return new Pair(car, cdr);
	}

	public static Object list(Object... items) {
		return LList.makeList(items, 0);
	}

	public static SSymbol makeSymbol(String name) {
		return new SSymbol(name);
	}

	public static Object makeNull() {
		return LList.Empty;
	}

	public static boolean isNull(Object o) {
		return o == LList.Empty;
	}

	/**
	 * Scheme's equal?: lists element by element, any other object by its equals.
	 */
	public static boolean isEqual(Object a, Object b) {
		return Scheme.isEqual.apply2(a, b) != Boolean.FALSE;
	}
}
