/*
 * Offers one shared stateless instance through INSTANCE; the private constructor stops outside
 * code from making others.
 */
package unnamed;

import java.util.function.ToIntFunction;

/**
 * Singleton ToIntFunction that delegates to DeepEquality.hashElement.
 */
final class NodeIdFunction implements ToIntFunction {
    static final ToIntFunction INSTANCE = new NodeIdFunction();

    private NodeIdFunction() {
    }

    @Override
    public int applyAsInt(Object o) {
        return DeepEquality.hashElement(o);
    }
}
