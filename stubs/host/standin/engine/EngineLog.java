// Stand-in for: the native engine's side of the JNI calls. Records each call the Java side makes
// into the engine (one line per call, "Class.method args"), for the start launcher and the tests.
package standin.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EngineLog {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private EngineLog() {
    }

    public static void add(String call) {
        CALLS.add(call);
    }

    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    /** True when a recorded call starts with the given text. */
    public static boolean has(String prefix) {
        for (String call : calls()) {
            if (call.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static void clear() {
        CALLS.clear();
    }
}
