/*
 * Identifies a predicate by name and arity, printed like "append/3". Equality and hashing use both
 * fields, so p/2 and p/3 are different keys.
 */
package ca.ubc.gluelog.ast;

public class PredicateId {
	private int arity;
	private String name;

	PredicateId(String name,int arity) {
		this.name = name;
		this.arity=arity;
	}

	@Override
	public String toString() {
		return name+"/"+arity;
	}

	@Override
	public int hashCode() {
		return name.hashCode()+arity*17;
	}
	@Override
	public boolean equals(Object obj) {
		if (this.getClass() == obj.getClass()) {
			PredicateId other = (PredicateId)obj;
			return this.name.equals(other.name) && this.arity == other.arity;
		} else 
			return false;
	}

  public String getName() {
    return name;
  }


}
