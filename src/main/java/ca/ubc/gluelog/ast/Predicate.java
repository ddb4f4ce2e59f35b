package ca.ubc.gluelog.ast;

import ca.ubc.gluelog.compiled.CompDefs;
import ca.ubc.gluelog.compiled.CompFactory;
import ca.ubc.gluelog.compiled.PredicateLookup;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.util.List;

/**
 * TODO it may be useful to make this contained by its compilation unit (currently a predicate knows nothing about where its modes are from.
 *
 */
public class Predicate extends PrintableASTNode{
  public PredicateId id;
  /**
   * Modes are fixed at construction, while rules are appended later through add.
   */
  public List<PredicateMode> modes;
  public List<Rule> rules;

  /**
   * Cons a new PredicateSet defined by Modes and Rules
   * @st Modes and Rules are not null
   * @param name
   * @param modes
   * @param rules
   */
  Predicate(PredicateId name,List<PredicateMode> modes,List<Rule> rules) {
    this.modes = modes;
    this.id = name;
    this.rules = rules;
  }

  /**
   * Starts with an empty rule list that add fills.
   */
  Predicate(PredicateId id, List<PredicateMode> modes) {
    this.modes = modes;
    this.id = id;
    this.rules = new PrintableArrayList<Rule>();
  }

  /**
   * Each declared mode compiles separately over the same rules, so a predicate with two modes
   * yields two sets of definitions.
   */
  public CompDefs compile(PredicateLookup env) {
    CompDefs m = CompFactory.emptyDefs();
    for (PredicateMode mode:modes) {
      m = m.concat(mode.compile(id,rules,env));
    }
    return m;
  }

  private String getName() {
    return id.getName();
  }

  public PredicateId getId() {
    return id;
  }

  public void add(Rule rule) {
    rules.add(rule);
  }
}
