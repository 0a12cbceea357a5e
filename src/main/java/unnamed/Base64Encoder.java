package unnamed;

import android.util.Base64;

/**
 * Base64 text of an upload body, on one line (no line breaks).
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
