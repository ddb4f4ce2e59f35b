/*
 * A call of a named predicate on argument terms. Both mode checking and compiling first derive the
 * calling mode from which terms are bound, then ask the lookup for the declared mode that fits.
 * Compiling emits the call on the bound arguments and binds its results to fresh names. The free
 * terms are then matched against those names before the continuation builds the rest of the body.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompExp;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.compiler.Cont;
import ca.ubc.gluelog.compiler.PredicateInfo;
import ca.ubc.gluelog.compiler.TypeEnv;
import ca.ubc.gluelog.types.Type;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.util.List;

import org.junit.Assert;

public class PredicateApplication extends Expression{
  public String name;
  public List<Term> terms;

  PredicateApplication(String name, List<Term> terms) {
    this.name = name;
    this.terms=terms;
  }

  public List<Term> getArgs() {
    return terms;
  }

  public String getName() {
    return name;
  }

  /**
   * Builds one ParameterMode per term, in argument order, so the mode's length equals the call's
   * arity.
   */
  private PredicateMode determineMode(TypeEnv boundvars) {
    List<ParameterMode> paramModes = new PrintableArrayList<ParameterMode>();
    for (Term term:terms) {
      paramModes.add(term.determineParameterMode(boundvars));
    }
    return ASTFactory.mode(paramModes);
  }

  @Override
  public CompExp compile(final PredicateLookup defs,final TypeEnv boundvars, final Cont genbody) {
    try {

      final PredicateMode callingMode = determineMode(boundvars);
      PredicateMode calledMode = defs.findMatchingMode(name,callingMode);
      if (calledMode == null)
        throw new Error("No predicate impelentation for "+name+" "+callingMode);
      // The split follows the called mode. For example, p(X, Y) with mode [B, F] puts X in
      // boundParams and Y in freeParams, named by freeParamNames.
      List<Term> boundParams = calledMode.select(BF.BOUND, terms);
      List<Term> freeParams = calledMode.select(BF.FREE, terms);
      List<String> freeParamNames = calledMode.freeParamNames();
      return CompFactory.bind(CompFactory.application(new PredicateInfo(name,calledMode),compileConstruct(boundParams,boundvars)),
          CompFactory.lambda(freeParamNames,compileMatch(0,freeParams,freeParamNames,boundvars,genbody)));
    } catch (Error e) {
      // The rethrow appends the printed call to the message, so a failure deep inside a rule names
      // the application it came from.
      throw new Error(e.getMessage()+"\n in "+this,e.getCause());
    }
  }


  private List<CompExp> compileConstruct(List<Term> params, TypeEnv boundvars) {
    List<CompExp> compiled = new PrintableArrayList<CompExp>();
    for (Term term:params)
      compiled.add(term.compileConstruct(boundvars));
    return compiled;

  }

  private String compileTypeCheckTest(String boundParamName, String boundParamSymbol,
      TypeEnv boundvars) {
    Type lookupType = boundvars.lookup(boundParamSymbol);
    return "(instanceof "+boundParamName+ lookupType + ")";
  }

  /**
   * Compiles the prefix of conjuctive match expressions, 
   * where boundVars refers to a list of minted variable names
   * @param i
   * @param boundParams
   * @param boundParamNames
   * @param boundvars 
   * @param cont 
   * @return
   */
  private CompExp compileMatch(final int i, final List<Term> boundParams,final List<String> boundParamNames, TypeEnv boundvars, final Cont cont) {
    // Each free term is matched against the reference to its minted name at index i. The
    // continuation recurses with i+1, so bindings flow from earlier terms to later ones. Only
    // after the last term does cont build the body.
    Assert.assertEquals(boundParamNames.size(),boundParams.size());
    if (i < boundParams.size()) {
      return boundParams.get(i).compileMatch(CompFactory.ref(boundParamNames.get(i)),boundvars,
          new Cont(){
        @Override
        public CompExp genbody(TypeEnv boundvars) {
          return compileMatch(i+1, boundParams,boundParamNames, boundvars, cont);
        }
      });
    }
    else
      return cont.genbody(boundvars);
  }

  @Override
  public CheckedExp modeCheck(PredicateLookup preds, TypeEnv boundVars) {
    PredicateMode callingMode = determineMode(boundVars);
    PredicateMode actualMode = preds.findMatchingMode(name, callingMode);
    if (actualMode == null) {
      // When no mode fits, the result carries TypeEnv.theNull instead of an updated environment.
      return new CheckedExp(this,TypeEnv.theNull);
    }
    
    // The calling mode picks the free positions, and the matched mode supplies their types. For
    // p(X, Y) called as [B, F] against a mode typed [Integer, String], Y is type matched against
    // String.
    List<Type> freeParamTypes = callingMode.select(BF.FREE, actualMode.getTypes());
    List<Term> freeParams = callingMode.select(BF.FREE,terms);
    int i = 0;
    for (Term term:freeParams) {
      boundVars = term.typeMatch(boundVars,freeParamTypes.get(i));
      i++;
    }
    
    return new CheckedExp(this,boundVars);
  }

}
