package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

public abstract class Expression extends PrintableASTNode{
  Expression() {
  }
  /**
   * Continuation-passing style: genbody receives the bindings after this expression and produces
   * the rest of the code.
   */
  abstract public CompExp compile(PredicateLookup env, TypeEnv boundvars, Cont genbody);

  /**
   * @param env
   * @param boundVars
   * @return NULL if this exp can only be checked if another exp appears before it.
   */
  abstract public CheckedExp modeCheck(PredicateLookup env, TypeEnv boundVars);
  
  /**
   * The default checks this expression and the postponed work o as their conjunction.
   */
  public CheckedExp modeCheck(PredicateLookup env, TypeEnv boundVars, Expression o) {
    return ASTFactory.conjunction(this, o).modeCheck(env, boundVars);
  }


}
