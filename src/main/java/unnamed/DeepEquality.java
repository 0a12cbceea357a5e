package unnamed;

import android.annotation.SystemApi;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Utility class focusing on deep / strict equality checks.
 */
@SystemApi
public class DeepEquality {
    /**
     * Returns a hash code for {@code obj}.
     *
     * <p>Like {@link Arrays#deepHashCode(Object[])}, the method supports both arrays and lists (but
     * does not support maps).
     *
     * @param obj to be hashed.
     * @return hash code for {@code obj} using a strict algorithm.
     */
    @SystemApi
    public static int deepHashCode(Object obj) {
        // null hashes to 0, matching deepEquals(null, null) being true.
        if (obj == null) {
            return 0;
        }
        Class<?> cl = obj.getClass();
        // Primitive arrays use the typed Arrays.hashCode overload. Object arrays hash each element
        // recursively, so nested arrays and lists hash by content.
        if (cl.isArray()) {
            Class<?> componentType = cl.getComponentType();
            if (componentType.isPrimitive()) {
                return primitiveArrayHashCode(obj);
            }
            return Arrays.hashCode(Arrays.stream((Object[]) obj)
                  .mapToInt(DeepEquality::hashElement)
                  .toArray());
        }
        // A list and an Object[] with the same elements get the same hash. deepEquals still calls
        // them unequal because their classes differ, and a hash collision is allowed.
        if (obj instanceof List) {
            return Arrays.hashCode(((List<?>) obj)
                  .stream()
                  .mapToInt(DeepEquality::hashListElement)
                  .toArray());
        }
        // Sets, other non-list collections and maps throw UnsupportedOperationException instead of
        // being hashed.
        checkEqualitySupported(obj);
        return obj.hashCode();
    }

    /**
     * Returns whether the {@code left} object is "deeply equal" to the {@code right} object.
     *
     * <p>Like {@link Objects#deepEquals(Object, Object)}, the method supports both arrays and lists
     * (but does not support maps).
     *
     * @param left to check for equality.
     * @param right to check for equality.
     * @return whether {@code left} equals to {@code right} using a strict algorithm.
     */
    @SystemApi
    public static boolean deepEquals(Object left, Object right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        Class<?> leftClass = left.getClass();
        Class<?> rightClass = right.getClass();
        // The classes must match exactly. An ArrayList never equals a LinkedList with the same
        // elements, and Integer 1 never equals Long 1.
        if (leftClass != rightClass) {
            return false;
        }
        if (leftClass.isArray()) {
            Class<?> componentType = leftClass.getComponentType();
            if (componentType != rightClass.getComponentType()) {
                return false;
            }
            if (componentType.isPrimitive()) {
                // This compares element by element. For double and float arrays that means NaN
                // equals NaN, and 0.0 differs from -0.0.
                return Objects.deepEquals(left, right);
            }
            Object[] leftArray = (Object[]) left;
            Object[] rightArray = (Object[]) right;
            return leftArray.length == rightArray.length
                  && IntStream.range(0, leftArray.length)
                        .allMatch(i -> elementEquals(leftArray, rightArray, i));
        }
        if (left instanceof List) {
            List<?> leftList = (List<?>) left;
            List<?> rightList = (List<?>) right;
            if (leftList.size() != rightList.size()) {
                return false;
            }
            Iterator<?> leftIt = leftList.iterator();
            // The right list is streamed and the left iterator advanced in step. The size check
            // above keeps next() from running out, and allMatch stops at the first mismatch.
            return rightList.stream().allMatch(rightNext -> iteratorElementEquals(leftIt, rightNext));
        }
        checkEqualitySupported(left);
        return left.equals(right);
    }

    /**
     * Each call advances leftIt, so it must run exactly once per right element, in order.
     */
    static final boolean iteratorElementEquals(Iterator<?> leftIt, Object rightNext) {
        return deepEquals(leftIt.next(), rightNext);
    }

    static final boolean elementEquals(Object[] leftArray, Object[] rightArray, int i) {
        return deepEquals(leftArray[i], rightArray[i]);
    }

    static final int hashElement(Object element) {
        return deepHashCode(element);
    }

    static final int hashListElement(Object element) {
        return deepHashCode(element);
    }

    /**
     * Lists pass, but any other Collection or any Map is rejected for both hashing and equality.
     */
    private static void checkEqualitySupported(Object obj) {
        if (obj instanceof Collection && !(obj instanceof List)) {
            throw new UnsupportedOperationException(
                  "Cannot check equality on collections other than lists: " + obj.getClass().getName());
        }
        if (obj instanceof Map) {
            throw new UnsupportedOperationException(
                  "Cannot check equality on maps");
        }
    }

    private static int primitiveArrayHashCode(Object obj) {
        Class<?> primitiveType = obj.getClass().getComponentType();
        if (primitiveType == boolean.class) {
            return Arrays.hashCode((boolean[]) obj);
        }
        if (primitiveType == byte.class) {
            return Arrays.hashCode((byte[]) obj);
        }
        if (primitiveType == char.class) {
            return Arrays.hashCode((char[]) obj);
        }
        if (primitiveType == double.class) {
            return Arrays.hashCode((double[]) obj);
        }
        if (primitiveType == float.class) {
            return Arrays.hashCode((float[]) obj);
        }
        if (primitiveType == int.class) {
            return Arrays.hashCode((int[]) obj);
        }
        if (primitiveType == long.class) {
            return Arrays.hashCode((long[]) obj);
        }
        if (primitiveType == short.class) {
            return Arrays.hashCode((short[]) obj);
        }
        // All eight primitive component types are handled above. This is reached only if called
        // with a non-primitive array.
        throw new UnsupportedOperationException();
    }
}
