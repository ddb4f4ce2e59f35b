/*
 * Chain of variable-to-type bindings used during compilation. extend adds a new link at the front,
 * and lookup walks the links from newest to oldest, so a later binding of a name shadows an
 * earlier one. theEmpty ends ordinary chains, while theNull ignores extensions and binds nothing.
 */
package ca.ubc.gluelog.compiler;

import ca.ubc.gluelog.types.Type;

public abstract class TypeEnv {
	public static class ExtTypeEnv extends TypeEnv {
		private TypeEnv typeEnv;
		private String id;
		private Type type;
		public ExtTypeEnv(TypeEnv typeEnv, String id, Type type) {
			this.typeEnv = typeEnv;
			this.id = id;
			this.type = type;
		}
		public Type lookup(String id) {
			if (id.equals(this.id)) {
				return type;
			} else {
				return typeEnv.lookup(id);
			}
		}
		public String toString() {
			StringBuilder result = new StringBuilder();
			result.append("[");
			TypeEnv current = this;
			// Walks until theEmpty. For example, extending theEmpty with x:T1 and then y:T2 prints
			// [y->T2, x->T1].
			while (current != theEmpty) {
				ExtTypeEnv curr = (ExtTypeEnv) current;
				result.append(curr.id);
				result.append("->");
				result.append(curr.type.toString());
				if (curr.typeEnv!=theEmpty) {
					result.append(", ");
				}
				current = curr.typeEnv;
			}
			result.append("]");
			return result.toString();
		}
	}
	public static TypeEnv theEmpty = new TypeEnv() {
		public Type lookup(String id) {return null;}
		public String toString() {return "[]";}
	};
	public static TypeEnv theNull = new TypeEnv() { // A NULL pointer
		public Type lookup(String id) {return null;}
		public boolean isBound(String id) {return false;}
		public TypeEnv extend(String id, Type type) {
			return theNull;
		}
	};

	public TypeEnv extend(String id, Type type) {
		return new ExtTypeEnv(this, id, type);
	}
	public abstract Type lookup(String id);
	/**
	 * A name bound to a null type counts as unbound, because lookup also uses null to mean not
	 * found.
	 */
	public boolean isBound(String id) {
		if (lookup(id)!=null) {
			return true;
		} else {
			return false;
		}
	}
}
