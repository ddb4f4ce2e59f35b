/*
 * Chooses among alternative expressions according to which variables are already bound, then mode
 * checks only the chosen one.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

import java.util.ArrayList;

public class ModeCase extends Expression{
  private ArrayList<ModeClause> clauses;

  public ModeCase(ArrayList<ModeClause> clauses) {
    this.clauses = clauses;
  }

  @Override
  public CompExp compile(PredicateLookup env, TypeEnv boundvars, Cont genbody) {
    throw new Error();
  }

  @Override
  public CheckedExp modeCheck(PredicateLookup env, TypeEnv boundVars) {
    ModeClause cand = null;
    // The first applicable clause wins. With clauses guarded by [X] and [Y] and both variables
    // bound, the [X] clause is used. If no clause applies, an Error reports the bound variables.
    for(ModeClause clause:clauses) {
      if (cand == null && clause.isApplicable(boundVars))
        cand = clause;
    }
    if (cand == null)
      throw new Error("No matching clause in "+this+" boundvars: "+boundVars);
    return cand.getExp().modeCheck(env, boundVars);
  }


}
