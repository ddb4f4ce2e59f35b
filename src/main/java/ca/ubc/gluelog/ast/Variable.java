package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;

public class Variable extends Term {
	public String symbol;
	
	Variable(String symbol) {
		this.symbol = symbol;
	}

	@Override
	public CompExp compileMatch(CompExp param, TypeEnv boundvars, Cont cont) {

		// The first occurrence binds the symbol to the parameter with a let, typed as any. Later
		// occurrences compile to an equality test that otherwise fails. So in p(X,X) both
		// arguments must be equal.
		if (!boundvars.isBound(symbol)) {
			TypeEnv newbound = boundvars.extend(symbol, ASTFactory.anyType());
			return CompFactory.let(symbol, param, cont.genbody(newbound));
		} else {
			//TODO: special case where the symbol is bound to same expression as param
			//      then skip the 'if' and reduce to coninuation  
			return CompFactory.iff(
					CompFactory.isEqual(CompFactory.ref(symbol), param), 
					cont.genbody(boundvars), 
					CompFactory.fail());
		}
	}

	@Override
	public CompExp compileConstruct(TypeEnv boundvars) {
		// Construction only reads an existing binding. An unbound variable throws Error.
		if (boundvars.isBound(symbol)) {
			return CompFactory.ref(symbol);
		} //TODO: handle failure here somehow?
		throw new Error("Variable "+symbol+" was not bound, but trying to construct it");
	}

	@Override
	public ParameterMode determineParameterMode(TypeEnv boundvars) {
		// An unbound variable is free with any type. A bound one carries its recorded type.
		Type result = boundvars.lookup(symbol);
		if (result!=null)
			return ASTFactory.bound(result);
		else
			return ASTFactory.free(ASTFactory.anyType());
	}

	/**
	 * Constraint the type of this variable by the type of a predicate parameter.
	 */
	public TypeEnv typeMatch(TypeEnv boundvars, Type type) {
		Type currentType = boundvars.lookup(symbol);
		if (currentType==null) {
			// no prior type information collected.
			return boundvars.extend(symbol, type);
		} else {
			// An empty intersection yields null, following the typeMatch contract in Term.
			Type newType = currentType.intersect(type);
			if (newType.isEmpty()) {
				// the type information collected is incompatible with what we already knew about the type of this variable
				// indicates that the predicate can never succeed.
				return null;
			} else {
				// collected further type information.
				return boundvars.extend(symbol, newType);
			}
		}
	}
}
