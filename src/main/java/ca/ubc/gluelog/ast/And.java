/*
 * Conjunction of two expressions, kept right-nested so the left side is never itself an And.
 * Compiling chains continuations, so the right side is compiled inside the left side's body, using
 * the variables the left side binds. Mode checking may reorder the conjuncts by postponing a left
 * side that cannot be checked yet.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.TypeEnv;

import org.junit.Assert;

public class And extends Expression{
  public Expression left, right;
  And(Expression left, Expression right) {
    this.left = left;
    this.right = right;
  }

  @Override
  public CompExp compile(final PredicateLookup defs, TypeEnv boundvars, final Cont genbody) {
    // The right side is compiled only when the left side's code asks for its body, so it sees the
    // environment the left side produced.
    Cont evalRight= new Cont() {

      @Override
      public CompExp genbody(TypeEnv boundvars) {
        return right.compile(defs,boundvars,genbody);
      }
    };
    return left.compile(defs, boundvars, evalRight);
  }

  @Override
  public CheckedExp modeCheck(PredicateLookup preds, TypeEnv env) {
    // left has to be simple by now, as this is canonical form
    Assert.assertFalse(left instanceof And);
    CheckedExp newLeft = left.modeCheck(preds,env);

    // A null result means left needs bindings from later conjuncts, so it is passed to right as
    // postponed work. For example, in And(p, q) where p needs q's output, q is checked first and
    // then p.
    if (newLeft == null) {
      return right.modeCheck(preds,env,left);
    } else {
      CheckedExp newRight = right.modeCheck(preds,newLeft.boundVars);
      return ASTFactory.checkedExp(ASTFactory.conjunction(newLeft,newRight),newRight.boundVars);
    }
  }


  @Override
  public CheckedExp modeCheck(PredicateLookup preds, TypeEnv env, Expression o) {
    // left has to be simple by now, as this is canonical form
    Assert.assertFalse(left instanceof And);
    CheckedExp newLeft = left.modeCheck(preds,env);

    if (newLeft == null) {
      return right.modeCheck(preds,env,new And(left,o));
    } else {
      // The postponed expression o is joined after right and checked in the environment that left
      // produced.
      CheckedExp newRight = ASTFactory.conjunction(right,o).modeCheck(preds,newLeft.boundVars);
      return new CheckedExp(ASTFactory.conjunction(newLeft,newRight),newRight.boundVars);
    }
  }

}
