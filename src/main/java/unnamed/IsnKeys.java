/*
 * Shares two key strings through a public static array whose elements stay writable.
 */
package unnamed;

public class IsnKeys {

    public static final String[] keys = {
            "isn", "isn1"
    };

}
