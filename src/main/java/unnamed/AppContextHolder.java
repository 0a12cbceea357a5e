package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.autonavi.amapauto.service.Locator;

import java.lang.ref.WeakReference;

/**
 * Holds the application, the map activity and the map view for code that has no context of its
 * own. BaseApplication hands it the application before anything else runs; BaseNativeActivity sets
 * the activity and the map view.
 */
public class AppContextHolder {
    private static final String TAG = "AppContextHolder";
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /** What the engine keeps for the map activity; released when the activity is torn down. */
    public interface NativeResource {
        void release();
    }

    /** Takes the intents the map activity receives (scheme and launch data) once navi is ready. */
    public interface IntentHandler {
        void onIntent(Intent intent);
    }

    private volatile Application mApplication;
    private volatile WeakReference<Activity> mActivity = new WeakReference<>(null);
    private volatile WeakReference<View> mMapView = new WeakReference<>(null);
    private volatile Locator mLocator;
    private volatile NativeResource mNativeResource;
    private volatile IntentHandler mIntentHandler;
    private volatile Object mVoiceCallback;
    private volatile Intent mHandledIntent;
    private volatile String mConfPath = "";
    private volatile boolean mActive;
    private volatile boolean mDestroying;
    private volatile boolean mDestroyRunning;
    private volatile boolean mNaviReady;
    private volatile boolean mAlEnvironment;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The application context; the application itself while it is still being attached. */
    public Context getContext() {
        Application application = mApplication;
        if (application == null) {
            return null;
        }
        Context context = application.getApplicationContext();
        return context != null ? context : application;
    }

    public String getPackageName() {
        return mApplication.getPackageName();
    }

    private PackageInfo getPackageInfo() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version the self-update config names (see MapApplication.initSelfUpdate), else the package's. */
    public String getVersionName() {
        String version = AppEnvironment.getInstance().getVersionName();
        return TextUtils.isEmpty(version) ? getAppVersion() : version;
    }

    public String getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getIconId() {
        return mApplication.getApplicationInfo().icon;
    }

    /** Who the protocol layer names as the sender of its requests: this package. */
    public String getRequestAuthor() {
        return getPackageName();
    }

    public int getDeviceCodeA() {
        String androidId = Settings.Secure.getString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? 0 : androidId.hashCode();
    }

    public int getDeviceCodeB() {
        return (Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT).hashCode();
    }

    private DisplayMetrics getDisplayMetrics() {
        Activity activity = getActivity();
        Context context = activity != null ? activity : getContext();
        return context.getResources().getDisplayMetrics();
    }

    /** Width of the app's area: the map activity's window when there is one, else the screen. */
    public int getAppWidth() {
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView().getWidth() > 0) {
            return activity.getWindow().getDecorView().getWidth();
        }
        return getDisplayMetrics().widthPixels;
    }

    public int getAppHeight() {
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView().getHeight() > 0) {
            return activity.getWindow().getDecorView().getHeight();
        }
        return getDisplayMetrics().heightPixels;
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public Activity getCurrentActivity() {
        return mActivity.get();
    }

    /** The map activity when it exists, so activities can be started from it; else the application. */
    public Context getActivityContext() {
        Activity activity = getActivity();
        return activity != null ? activity : getContext();
    }

    public String getCurrentClassName() {
        Activity activity = getActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    public void onActivityCreate() {
        mDestroying = false;
        mHandledIntent = null;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    /** The engine runs for the map activity until the activity is set inactive. */
    public boolean isNativeRunning() {
        return mActive;
    }

    public void setDestroying(boolean destroying) {
        mDestroying = destroying;
    }

    public void setDestroyRunning(boolean destroyRunning) {
        mDestroyRunning = destroyRunning;
    }

    public boolean isDestroyRunning() {
        return mDestroyRunning;
    }

    /** Drops what is held for the activity being torn down. */
    public void releaseResources() {
        mMapView = new WeakReference<>(null);
        mActivity = new WeakReference<>(null);
        mHandledIntent = null;
        mNaviReady = false;
    }

    public void setNativeResource(NativeResource nativeResource) {
        mNativeResource = nativeResource;
    }

    public NativeResource getNativeResource() {
        return mNativeResource;
    }

    public void attachMapView(View mapView) {
        mMapView = new WeakReference<>(mapView);
    }

    public void detachMapView(View mapView) {
        if (mMapView.get() == mapView) {
            mMapView = new WeakReference<>(null);
        }
    }

    /** Back goes to the engine except while the map activity is torn down. */
    public boolean isCanUseBackBtn() {
        return !mDestroying;
    }

    public void setConfPath(String confPath) {
        mConfPath = confPath;
    }

    public void setLocator(Locator locator) {
        mLocator = locator;
    }

    public Locator getLocator() {
        return mLocator;
    }

    public void setVoiceCallback(Object voiceCallback) {
        mVoiceCallback = voiceCallback;
        if (voiceCallback instanceof AppEnvironment.IflyCallback) {
            AppEnvironment.getInstance().iflyCallback = (AppEnvironment.IflyCallback) voiceCallback;
        }
        if (voiceCallback instanceof AppEnvironment.WakeUpManager) {
            AppEnvironment.getInstance().setWakeUpManager((AppEnvironment.WakeUpManager) voiceCallback);
        }
    }

    public void setIntentHandler(IntentHandler handler) {
        mIntentHandler = handler;
    }

    /** Set once the engine reports its first frame; intents wait for it (see handleIntent). */
    public void setNaviReady(boolean ready) {
        mNaviReady = ready;
    }

    /**
     * The map activity's intent. Before navi is ready nothing happens: the engine's first frame
     * handles the current intent again. Each intent is handled once.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || !mNaviReady || intent == mHandledIntent) {
            return;
        }
        mHandledIntent = intent;
        dispatchIntent(intent);
    }

    public void dispatchIntent(Intent intent) {
        IntentHandler handler = mIntentHandler;
        if (handler != null && intent != null) {
            handler.onIntent(intent);
        }
    }

    /** Result of a share-state request from the voice side (0 ok, -1 no network, -2 not navigating). */
    public void notifyShareState(int requestId, int state) {
        Log.d(TAG, "notifyShareState requestId=" + requestId + " state=" + state);
        Object callback = mVoiceCallback;
        if (callback instanceof ShareStateListener) {
            ((ShareStateListener) callback).onShareState(requestId, state);
        }
    }

    public interface ShareStateListener {
        void onShareState(int requestId, int state);
    }

    public void prepareAlEnvironment() {
        mAlEnvironment = true;
    }

    public void prepareLegacyEnvironment() {
        mAlEnvironment = false;
    }

    public void onConfigEnabled() {
        mAlEnvironment = true;
    }

    public void onConfigDisabled() {
        mAlEnvironment = false;
    }

    /** Starts the app the way the launcher does. */
    public void launchAutoDefault() {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    /** Brings the running map activity forward, or starts the app when there is none. */
    public void launchAutoCustom() {
        bringAppToFront();
    }

    public void bringAppToFront() {
        Activity activity = getActivity();
        if (activity == null) {
            launchAutoDefault();
            return;
        }
        Intent intent = new Intent(getContext(), activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getContext().startActivity(intent);
    }

    /**
     * Starts another app's activity for the engine: by package and class when a class is given,
     * else by action; data is a URI, extra a string extra under "extra", flags added as given.
     */
    public void launchThirdAppActivity(String packageName, String className, String action, String data, String extra, int flags) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setComponent(new ComponentName(packageName, className));
        } else if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        if (!TextUtils.isEmpty(data)) {
            intent.setData(Uri.parse(data));
        }
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra("extra", extra);
        }
        intent.addFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "launchThirdAppActivity failed: " + intent, e);
        }
    }
}
