/*
 * Runs one delayed update pass on its own thread: after about 3.5 seconds it marks the shared
 * manager as the update process and calls doUpdate with the context given beforehand.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class DelayedUpdateThread extends Thread {
    private final String logTag = "SelfUpdate";
    private Context context;

    public DelayedUpdateThread() {
        context = null;
    }

    /**
     * Call before start(); otherwise run passes a null context.
     */
    public void setContext(Context ctx) {
        context = ctx;
    }

    @Override
    public void run() {
        Log.d(logTag, "run before sleep");
        try {
            Thread.sleep(3500L);
        } catch (Exception e) {

        }
        SelfUpdateManager.getInstance().setUpdateProc();
        SelfUpdateManager.getInstance().doUpdate(this.context, null);
        Log.d(logTag, "run end");
    }
}
