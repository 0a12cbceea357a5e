/*
 * Turns an integer lock mode into a readable name for logging.
 */
package unnamed;

public final class LockMode {
    public static final String describe(int mode) {
        if(mode == 0) {
            return "NONE";
        } else if(mode == 1) {
            return "READ";
        } else if(mode == 2) {
            return "WRITE";
        } else if(mode == 3) {
            return "READ_WRITE";
        } else {
            // Codes outside 0 to 3 print as lowercase hex. For example, 10 gives "0xa" and -1
            // gives "0xffffffff".
            StringBuilder builder = new StringBuilder();
            builder.append("0x");
            builder.append(Integer.toHexString(mode));
            return builder.toString();
        }
    }
}
