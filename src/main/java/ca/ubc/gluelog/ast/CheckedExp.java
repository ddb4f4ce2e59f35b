/*
 * Wraps an expression that has passed mode checking, together with the bound-variable environment
 * in effect after it. Compiling passes straight through to the wrapped expression. Any further
 * mode check throws, so an expression is checked only once.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

public class CheckedExp extends Expression{
  private Expression exp;
  /**
   * And reads this field to carry bindings into the next conjunct.
   */
  TypeEnv boundVars;


  CheckedExp(Expression exp, TypeEnv bv) {
    this.exp = exp;
    this.boundVars = bv;
  }

  @Override
  public CompExp compile(PredicateLookup defs, TypeEnv boundvars, Cont genbody) {
    return exp.compile(defs, boundvars, genbody);
  }

  @Override
  public CheckedExp modeCheck(PredicateLookup preds, TypeEnv boundVars) {
    throw new Error("This expression was checked already!");
  }
  @Override
  public CheckedExp modeCheck(PredicateLookup preds, TypeEnv boundVars, Expression postponed) {
    throw new Error("This expression was checked already!");
  }

}
