/*
 * Turns a broadcast's extras into one text line for the simulator records, starting with the key
 * type.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.TreeSet;

/**
 * Writes a protocol broadcast's extras as "KEY_TYPE=id, key=value, ..." for the simulator's records.
 */
public class SimulateDataUtils {

    /**
     * With keyType 3 and extras {b=2, a=1} the result is "KEY_TYPE=3, a=1, b=2"; a null intent
     * gives just "KEY_TYPE=3".
     */
    public static String makeSimulateIntentData(int keyType, Intent intent) {
        StringBuilder builder = new StringBuilder("KEY_TYPE=").append(keyType);
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            // A TreeSet sorts the keys so equal extras always give equal text; KEY_TYPE is skipped
            // because it is already written first.
            for (String key : new TreeSet<>(extras.keySet())) {
                if (!"KEY_TYPE".equals(key)) {
                    builder.append(", ").append(key).append('=').append(extras.get(key));
                }
            }
        }
        return builder.toString();
    }
}
