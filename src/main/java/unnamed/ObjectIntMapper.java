/*
 * Adapts DeepEquality.hashListElement to ToIntFunction. The private constructor makes INSTANCE the
 * only instance.
 */
package unnamed;

import java.util.function.ToIntFunction;

final class ObjectIntMapper implements ToIntFunction<Object> {

    static final ToIntFunction<Object> INSTANCE = new ObjectIntMapper();

    private ObjectIntMapper() {
    }

    @Override
    public int applyAsInt(Object value) {
        return DeepEquality.hashListElement(value);
    }
}
