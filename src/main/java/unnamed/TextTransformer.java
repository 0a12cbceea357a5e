/*
 * Converts one string into another through a single transform method.
 */
package unnamed;

public interface TextTransformer {
    String transform(String src);
}
