/*
 * Adapts an iterator to a Predicate: each test delegates to DeepEquality.iteratorElementEquals
 * with the held iterator and tested object.
 */
package unnamed;

import java.util.Iterator;
import java.util.function.Predicate;

final class IteratorPredicate implements Predicate {

  private final Iterator iterator;

  IteratorPredicate(Iterator iterator) {

    this.iterator = iterator;
  }

  @Override
  public boolean test(Object other) {

    return DeepEquality.iteratorElementEquals(iterator, other);
  }
}
