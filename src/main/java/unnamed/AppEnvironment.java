/*
 * Keeps the app's context, theme, version name and the voice module's hooks in one process-wide
 * instance. init must run before any method that reads mContext (getContext, theme, package name,
 * build id and configuration calls). AppContextHolder.setVoiceCallback fills iflyCallback and the
 * wake-up manager. notifyStatus and forwardIflyResult then pass engine statuses and results to
 * that callback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

/**
 * The app's environment: context, theme, version and configuration, plus the hooks the voice
 * module registers (iflyCallback, the wake-up manager) for the engine's voice statuses.
 */
public class AppEnvironment {
    private static final String TAG = "AppEnvironment";
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    /** The voice module's callback for engine results and statuses. */
    public interface IflyCallback {
        void init(Context context);

        void onResult(int requestId, String result);

        void onStatus(int status);
    }

    /** Starts and stops voice wake-up when the engine asks for it. */
    public interface WakeUpManager {
        void initWakeUp();

        void stopWakeUp();
    }

    public volatile IflyCallback iflyCallback;
    private volatile WakeUpManager mWakeUpManager;
    private volatile Context mContext;
    private volatile String mVersionName;
    private volatile int mAppTheme;

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application context so the stored context outlives any activity passed in.
        // It falls back to the given context when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setAppTheme(int theme) {
        // The theme is remembered so that updateConfiguration can reapply it later.
        mAppTheme = theme;
        mContext.setTheme(theme);
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public String getAppPackageName() {
        return mContext.getPackageName();
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    /** The package's version code, which names the build. */
    public String getBuildId() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // On API 28 and up this uses the long version code, otherwise the int versionCode,
            // returned as decimal text. A missing package gives "".
            return String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public void updateConfiguration(Configuration newConfig) {
        mContext.getResources().updateConfiguration(newConfig, mContext.getResources().getDisplayMetrics());
        // A zero mAppTheme means setAppTheme was never called, so no theme is reapplied.
        if (mAppTheme != 0) {
            mContext.setTheme(mAppTheme);
        }
    }

    public void setWakeUpManager(WakeUpManager wakeUpManager) {
        mWakeUpManager = wakeUpManager;
    }

    /** The registered wake-up manager; without a voice module, one that only logs. */
    public WakeUpManager getWakeUpManager() {
        WakeUpManager manager = mWakeUpManager;
        if (manager != null) {
            return manager;
        }
        // The fallback is a new, unstored instance on each call, so a manager registered later is
        // returned from the next call on.
        return new WakeUpManager() {
            @Override
            public void initWakeUp() {
                Log.d(TAG, "initWakeUp: no voice module");
            }

            @Override
            public void stopWakeUp() {
                Log.d(TAG, "stopWakeUp: no voice module");
            }
        };
    }

    public void notifyStatus(int status) {
        // The volatile field is read once into a local, so a concurrent change between the null
        // check and the call cannot produce a null call.
        IflyCallback callback = iflyCallback;
        if (callback != null) {
            callback.onStatus(status);
        }
    }

    public void forwardIflyResult(int requestId, String result) {
        IflyCallback callback = iflyCallback;
        if (callback != null) {
            callback.onResult(requestId, result);
        }
    }
}
