package ca.ubc.gluelog.compiler;

import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.PredicateId;
import ca.ubc.gluelog.ast.PredicateMode;

/**
 * A predicate in one mode: the signature under which a compiled procedure is defined and looked
 * up. Equal ids and modes give equal signatures.
 */
public class PredicateInfo {
	private PredicateId predId;
	private PredicateMode mode;

	public PredicateInfo(PredicateId predId, PredicateMode mode) {
		this.predId = predId;
		this.mode = mode;
	}

	/**
	 * The arity is the mode's size.
	 */
	public PredicateInfo(String name, PredicateMode mode) {
		this(ASTFactory.predId(name, mode.size()), mode);
	}

	public String getName() {
		return predId.getName();
	}

	public PredicateMode getMode() {
		return mode;
	}

	public PredicateId getPredId() {
		return predId;
	}

	public int getNumFree() {
		return mode.freeParamNames().size();
	}

	@Override
	public int hashCode() {
		return predId.hashCode() * 31 + mode.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PredicateInfo)) {
			return false;
		}
		PredicateInfo other = (PredicateInfo) obj;
		return predId.equals(other.predId) && mode.equals(other.mode);
	}
}
