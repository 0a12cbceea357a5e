/*
 * Uncaught-exception handler that notifies AndroidUpdate of a crash when SelfUpdateManager reports
 * it is initialised, then passes the exception on to the previously installed handler.
 */
package unnamed;

import android.util.Log;

import com.autonavi.amapauto.bootstrap.AndroidUpdate;

public class HotfixCrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler previousHandler;
    public HotfixCrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.d("hotfix","catch java exeception");
        if (SelfUpdateManager.getInstance().isInit()){
            AndroidUpdate.NotifyCrash();
        }
        // With no previous handler, the exception goes no further.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

}
