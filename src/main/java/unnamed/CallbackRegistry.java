/*
 * Forwards a listener to the static CallbackHolder, and does nothing until manager has been
 * assigned.
 */
package unnamed;

public class CallbackRegistry {
    public static CallbackHolder manager;

    public static void setListener(CallbackHolder.SendListener listener) {
        synchronized (CallbackRegistry.class) {
            if (manager != null) {
                manager.setListener(listener);
            }
        }
    }
}
