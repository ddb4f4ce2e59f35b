/*
 * Resolves the mode for a call by searching the predicates of the compilation unit first, then
 * falling back to the enclosing lookup.
 */
package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.util.List;

/**
 * Used to facilate mode checking / compilation.
 *
 */
public class Context implements PredicateLookup {
  private PredicateLookup env;
  private CompilationUnit compilationUnit;
  
  public Context(PredicateLookup env,CompilationUnit compilationUnit) {
    this.env = env;
    this.compilationUnit = compilationUnit;
  }

  
  @Override
  public PredicateMode findMatchingMode(String name, PredicateMode callingMode) {
    List<PredicateMode> matches = new PrintableArrayList<PredicateMode>();
    // The arity comes from the calling mode's length, so p called with three arguments is looked
    // up as p/3.
    Predicate matchingPredicate = compilationUnit.getPredicateByID(new PredicateId(name,callingMode.size()));
    if (matchingPredicate != null) {
      List<PredicateMode> modes = matchingPredicate.modes;
      for (PredicateMode m:modes) {
        if (m.matches(callingMode)) {
          matches.add(m);
        }
      }
    }
    // No match here defers to the outer lookup, including when a local predicate exists but none
    // of its modes fit. Two or more matches raise an Error rather than picking one.
    if (matches.size() == 0) {
      return env.findMatchingMode(name,callingMode);
    } else if (matches.size() == 1){ 
      return matches.get(0);
    } else
      throw new Error("Multiple matching modes for "+name+callingMode);
  }

}
