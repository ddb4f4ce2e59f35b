/*
 * Gives AST nodes a reflective toString that lists every public field, including inherited ones,
 * as name = value pairs.
 */
package ca.ubc.gluelog.ast;

import java.lang.reflect.Field;

public abstract class PrintableASTNode {

	PrintableASTNode() {
	}
	
	@Override
	public String toString() {
		String string = "[" + this.getClass().getSimpleName() + ": ";
		Field[] fields = this.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			string += fields[i].getName();
			try {
				// A field that cannot be read prints ??? in place of its value, and no comma
				// follows it, nor the last field.
				string += " = " + fields[i].get(this);
				if (i < fields.length - 1) {
					string += ", ";
				}
			} catch (IllegalArgumentException e) {
				string += "???";
			} catch (IllegalAccessException e) {
				string += "???";
			}
		}
		string += " ]";
		return string;
	} //TODO: unit test this stuff to make sure it doesn't throw errors
}
