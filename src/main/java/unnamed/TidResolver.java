package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * The install's terminal id (tid) sent with every server request: made once from a random UUID
 * (24 URL-safe Base64 characters) and kept in the app's preferences.
 */
public final class TidResolver {
    private static final String PREFS = "network_param";
    private static final String KEY_TID = "tid";

    private TidResolver() {
    }

    public static synchronized String resolve(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String tid = prefs.getString(KEY_TID, null);
        if (tid == null || tid.isEmpty()) {
            UUID uuid = UUID.randomUUID();
            byte[] bytes = ByteBuffer.allocate(18).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).array();
            tid = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString(KEY_TID, tid).apply();
        }
        return tid;
    }
}
