/*
 * A cons-cell term with car and cdr parts. Matching, construction, mode derivation and type
 * matching all recurse into both parts, car first and then cdr.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;

public class Pair extends Term {
	public Term car;
	public Term cdr;
	Pair(Term car,Term cdr) {
		this.car = car;
		this.cdr = cdr;
	}
	@Override
	public CompExp compileMatch(final CompExp param, TypeEnv boundvars,final Cont cont) {
		// The generated code tests that the value is a pair, matches car against its car, and only
		// inside that continuation matches cdr against its cdr. This makes bindings from the car
		// visible to the cdr. A value that is not a pair fails.
		return CompFactory.iff(CompFactory.isPair(param),car.compileMatch(CompFactory.car(param), boundvars, new Cont(){
      @Override
      public CompExp genbody(TypeEnv boundvars) {
        return cdr.compileMatch(CompFactory.cdr(param), boundvars,cont);
      }
    }),CompFactory.fail());
	}
	@Override
	public CompExp compileConstruct(TypeEnv boundvars) {
		return CompFactory.cons(car.compileConstruct(boundvars),cdr.compileConstruct(boundvars));
	}
  @Override
  public ParameterMode determineParameterMode(TypeEnv boundvars) {
    ParameterMode carMode = car.determineParameterMode(boundvars);
    ParameterMode cdrMode = cdr.determineParameterMode(boundvars);
    return carMode.cons(cdrMode);
  }
  @Override
  public TypeEnv typeMatch(TypeEnv boundvars, Type type) {
    // The environment returned by matching car against the type's car part is passed on to cdr, so
    // the bindings from both parts accumulate.
    boundvars = car.typeMatch(boundvars,type.car());
    return cdr.typeMatch(boundvars,type.cdr());
  }

}
