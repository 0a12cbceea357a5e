/*
 * Turns an availability code into a readable name: codes 0, 1 and 2 get fixed labels, and any
 * other code becomes hex text.
 */
package unnamed;

/**
 * 获取可用性对应的字符串
 *
 */
public final class AvailabilityNames {
    public static final String describeAvailability(int availability) {
        if (availability == 0) {
            return "AVAILABLE";
        } else if (availability == 1) {
            return "UNAVAILABLE";
        } else {
            // For example, 2 yields ERROR, 26 yields 0x1a, and -1 yields 0xffffffff because
            // toHexString treats the int as unsigned.
            return availability == 2 ? "ERROR" : "0x" + Integer.toHexString(availability);
        }
    }
}
