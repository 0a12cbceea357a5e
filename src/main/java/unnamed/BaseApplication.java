package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.autonavi.amapauto.common.AutoActivityLifecycle;

/**
 * Application delegate. The real android.app.Application (the manifest's shell) owns one and
 * forwards its lifecycle to it. The application is handed to AppContextHolder before anything else
 * runs, and AutoActivityLifecycle is registered for the activity callbacks.
 */
public class BaseApplication {
    private final Application mApplication;
    private final Bundle mBundle;

    public BaseApplication(Application application, Bundle bundle) {
        this.mApplication = application;
        this.mBundle = bundle;
    }

    public Application getApplicatin() {
        return mApplication;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    protected void attachBaseContext(Context base) {
        AppContextHolder.getInstance().setApplication(mApplication);
    }

    public void onCreate() {
        mApplication.registerActivityLifecycleCallbacks(AutoActivityLifecycle.getInstance());
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }
}
