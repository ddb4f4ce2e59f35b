/*
 * One guarded alternative of a ModeCase: a list of variables that must all be bound, and the
 * expression to use when they are.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

import java.util.ArrayList;

public class ModeClause extends Expression{
  private ArrayList<Variable> vars;
  private Expression exp;

  public ModeClause(ArrayList<Variable> vars, Expression exp) {
    this.vars = vars;
    this.exp = exp;
  }

  @Override
  public CompExp compile(PredicateLookup env, TypeEnv boundvars, Cont genbody) {
    throw new Error();
  }

  @Override
  public CheckedExp modeCheck(PredicateLookup env, TypeEnv boundVars) {
    throw new Error();
  }

  /**
   * Returns true only if the symbol of every listed variable is bound in the environment. An empty
   * variable list makes the clause always applicable.
   */
  public boolean isApplicable(TypeEnv boundVars) {
    for (Variable var:vars) {
      if (!boundVars.isBound(var.symbol))
        return false;
    }
    return true;
  }

  public Expression getExp() {
    return exp;
  }
}
