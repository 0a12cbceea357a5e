/*
 * Wraps a pair of arrays as an IntPredicate, so each index test delegates to
 * DeepEquality.elementEquals.
 */
package unnamed;

import java.util.function.IntPredicate;

final class ArrayTestPredicate implements IntPredicate {

	private final Object[] got;
	private final Object[] expected;

	ArrayTestPredicate(Object[] got, Object[] expected) {
		this.got = got;
		this.expected = expected;
	}

	@Override
	public boolean test(int i) {
		return DeepEquality.elementEquals(got, expected, i);
	}
}
