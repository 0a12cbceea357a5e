// Stand-in for: the native engine's own threads calling back into Java (GAdaAndroid and ProjConfig
// statics, the way JNI does: by class and method name).
package standin.engine;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EngineUpCalls {
    private static final ExecutorService ENGINE_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EngineStandIn");
        thread.setDaemon(true);
        return thread;
    });

    private EngineUpCalls() {
    }

    /** Calls a static Java method now, on the calling thread. */
    public static Object callStatic(String className, String method, Class<?>[] types, Object... args) {
        try {
            Class<?> cls = Class.forName(className, true, EngineUpCalls.class.getClassLoader());
            Method m = cls.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + method, e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Calls a static Java method later on the engine's own thread. */
    public static void post(final String className, final String method, final Class<?>[] types, final Object... args) {
        ENGINE_THREAD.execute(() -> {
            EngineLog.add("up-call " + className.substring(className.lastIndexOf('.') + 1) + "." + method);
            callStatic(className, method, types, args);
        });
    }
}
