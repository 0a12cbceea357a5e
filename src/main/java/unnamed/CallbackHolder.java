/*
 * Holds one SendListener that is replaced under the instance lock; implementors report from
 * onStartSendPackage whether sending started.
 */
package unnamed;

public class CallbackHolder {
    private volatile SendListener listener;

    public void setListener(SendListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    public interface SendListener {
        public boolean onStartSendPackage();
    }
}
