/*
 * Static in-memory record of collected protocol messages. Each send stores the type as text
 * followed by five strings, dropping the oldest once 200 are held; getRecords hands out a copy.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records collected protocol messages (type 1 AIDL model, 2 AIDL JSON, 3 broadcast) for later
 * replay; the last records are kept in memory.
 */
public class SimulateSender {
    private static final int MAX_RECORDS = 200;
    private static final List<String[]> RECORDS = Collections.synchronizedList(new ArrayList<String[]>());

    public static void send(int simulateType, String content, String protocolId) {
        // The three-argument form fills the last three fields with empty strings.
        send(simulateType, content, protocolId, "", "", "");
    }

    public static void send(int simulateType, String first, String second, String third, String fourth, String fifth) {
        Logger.d("[ALSimulate] SimulateSender", "send type = {?} {?} {?}", simulateType, first, second);
        // The size check, removal and add share one lock, so two concurrent sends cannot both see
        // 199 records and push the list past 200.
        synchronized (RECORDS) {
            if (RECORDS.size() >= MAX_RECORDS) {
                RECORDS.remove(0);
            }
            RECORDS.add(new String[]{String.valueOf(simulateType), first, second, third, fourth, fifth});
        }
    }

    public static List<String[]> getRecords() {
        synchronized (RECORDS) {
            // The copy is taken under the lock, so callers can iterate it without holding the lock
            // or seeing later changes.
            return new ArrayList<>(RECORDS);
        }
    }
}
