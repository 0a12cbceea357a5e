/*
 * Runs the app's start paths in Robolectric, each test entering the way Android or the engine
 * would. The paths are application start, the main map activity, the USB entry activity, the
 * background service, engine up-calls made through EngineUpCalls, and broadcasts. Results are read
 * from EngineLog, the record of calls that reach the engine. The engine answers from its own
 * threads, so most checks wait with StartTestSupport.await, which idles the main looper in 20 ms
 * steps for up to 10 s. Every test first asserts that the running application is AutoApplication.
 */
package com.autonavi.amapauto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import standin.engine.EngineLog;
import standin.engine.EngineUpCalls;
import standin.host.HostWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per start job, each entering where Android or the engine enters. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static final String MAIN_MAP_ACTIVITY = "com.autonavi.amapauto.MainMapActivity";

    /**
     * Class.forName returns Class<?>, and the raw cast narrows it to an Activity class so
     * Robolectric.buildActivity accepts it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class) Class.forName(name);
    }

    @Test
    public void applicationStartInitialisesAndBindsTheEngine() throws Exception {
        StartTestSupport.assumeStarted();

        // The crash setup is checked at once, while the native init and the application init are
        // awaited.
        assertTrue(EngineLog.has("CrashBridge.Init"));
        assertTrue(StartTestSupport.awaitEngineCall("AutoLoader.nativeInit config=true"));
        assertTrue(StartTestSupport.awaitEngineCall("AutoMainThread.initAutoApplication"));
    }

    @Test
    public void mainMapScreenHidesItsCoverOnTheFirstFrameAndSendsBackToTheEngine() throws Exception {
        Application app = StartTestSupport.assumeStarted();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MAIN_MAP_ACTIVITY, launch.getComponent().getClassName());
        // Clearing the log first means the checks below see only calls made while this activity
        // starts and runs.
        EngineLog.clear();
        Activity activity = Robolectric.buildActivity(activityClass(MAIN_MAP_ACTIVITY), launch).setup().get();
        final View cover = activity.findViewById(0x7f070047);
        // Uptime taken right after setup. The elapsed time when the cover goes away tells a
        // first-frame hide apart from the 8 s fallback.
        long shownAt = SystemClock.uptimeMillis();

        HostWindow.showSurfaces(activity);

        assertTrue(StartTestSupport.await(() -> cover.getVisibility() == View.GONE));
        assertTrue("hidden by the 8 s fallback, not the first frame", SystemClock.uptimeMillis() - shownAt < 8000);
        assertTrue(EngineLog.has("up-call GAdaAndroid.onNaviStatusChange"));
        assertEquals(View.VISIBLE, activity.findViewById(0x7f070069).getVisibility());
        assertTrue(EngineLog.has("AutoMainThread.onResumeNative"));
        assertTrue(EngineLog.has("EagletStartUp.handleStartUp 5"));
        // KEYCODE_BACK is 4, the number the engine's key call must carry.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(EngineLog.has("GAdaAndroid.nativeOnKeyDown 4"));
    }

    @Test
    public void mainMapSurfaceResizedTwiceReachesTheEngineEachTime() throws Exception {
        Application app = StartTestSupport.assumeStarted();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(MAIN_MAP_ACTIVITY), launch).setup().get();
        HostWindow.showSurfaces(activity);

        HostWindow.resizeSurfaces(activity, 800, 480);
        // Each size is awaited separately, so the second resize must produce its own engine call.
        assertTrue(StartTestSupport.awaitEngineCall("AutoMainThread.onSurfaceChangedNative 800x480"));
        HostWindow.resizeSurfaces(activity, 480, 800);
        assertTrue(StartTestSupport.awaitEngineCall("AutoMainThread.onSurfaceChangedNative 480x800"));
    }

    @Test
    public void enginePermissionRequestAnsweredByAndroidReachesTheEngine() throws Exception {
        Application app = StartTestSupport.assumeStarted();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(MAIN_MAP_ACTIVITY), launch).setup().get();
        // The engine asks for permissions by its own codes 4 and 5. The activity turns them into
        // an Android request, which Robolectric records.
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "requestPermissions",
                new Class<?>[] {int[].class}, new int[] {4, 5});

        // Android asks the user (camera granted, contacts denied) and answers the activity
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // Only camera is granted, and each result is read back from the app, so every entry is the
        // platform's granted or denied value for that permission.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        // The engine must get its own codes back, together with the results in the form shown.
        assertTrue(EngineLog.has("GAdaAndroid.nativeRequestPermissionsResult [4, 5] [0, -2]"));
    }

    @Test
    public void usbEntryForwardsToTheMapActivityAndFinishes() throws Exception {
        StartTestSupport.assumeStarted();
        // An explicit intent to the USB entry activity, with a navigation URI as data.
        Intent usb = new Intent().setClassName("com.autonavi.amapauto", "com.autonavi.auto.remote.fill.UsbFillActivity")
                .setData(Uri.parse("androidauto://navi?lat=1&lon=2"));
        Activity activity = Robolectric.buildActivity(activityClass(usb.getComponent().getClassName()), usb).setup().get();

        // During setup the activity must start the main map activity with the same data and finish
        // itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MAIN_MAP_ACTIVITY, started.getComponent().getClassName());
        assertEquals(usb.getData(), started.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundServiceStartsOnceAndRunsTheEngineBackgroundStep() throws Exception {
        Application app = StartTestSupport.assumeStarted();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The service start is called twice on purpose; only one start may result.
        EngineUpCalls.callStatic("unnamed.AutoServiceManager", "startAutoBackgroundService",
                new Class<?>[] {android.content.Context.class}, app);
        EngineUpCalls.callStatic("unnamed.AutoServiceManager", "startAutoBackgroundService",
                new Class<?>[] {android.content.Context.class}, app);

        ShadowApplication shadowApp = shadowOf(app);
        Intent service = shadowApp.getNextStartedService();
        assertEquals("com.autonavi.amapauto.background.AutoBackgroundService", service.getComponent().getClassName());
        // A second recorded start would appear here, so null shows the repeat call started
        // nothing.
        assertEquals(null, shadowApp.getNextStartedService());
        @SuppressWarnings({"unchecked", "rawtypes"})
        Class<? extends android.app.Service> cls = (Class) Class.forName(service.getComponent().getClassName());
        EngineLog.clear();
        // The service class is loaded from the recorded intent. The log was cleared so the
        // start-up step found comes from this create and start command.
        Robolectric.buildService(cls, service).create().startCommand(0, 1);

        assertTrue(StartTestSupport.awaitEngineCall("EagletStartUp.handleStartUp 4"));
    }

    @Test
    public void engineReadsTheProjectConfigWithDevicePaths() throws Exception {
        StartTestSupport.assumeStarted();
        // loadConfig returns the project config as a JSON string.
        String config = (String) EngineUpCalls.callStatic("com.autonavi.amapauto.ProjConfig", "loadConfig", new Class<?>[0]);
        org.json.JSONObject json = new org.json.JSONObject(config);

        String logPath = json.getJSONObject("Log").getString("LogPath");
        // The log path must end in the app's folder and must not begin with /sdcard/, so it comes
        // from a device path.
        assertTrue(logPath, logPath.endsWith("/amapauto9/Log/") && !logPath.startsWith("/sdcard/"));
        // The ratio of the second view entry.
        assertEquals(1.000001, json.getJSONArray("Views").getJSONObject(1).getDouble("Ratio"), 1e-9);
        Object viewInfo = EngineUpCalls.callStatic("com.autonavi.amapauto.ProjConfig", "loadViewInfo", new Class<?>[0]);
        // loadViewInfo's result is read through its public name field by reflection.
        assertEquals("InstrumentPannel", viewInfo.getClass().getField("name").get(viewInfo));
    }

    @Test
    public void engineAsksDiskPermissionsOfAReadableWritableFolder() throws Exception {
        StartTestSupport.assumeStarted();
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();

        Object permissions = EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "getDiskPermissions",
                new Class<?>[] {String.class}, dir.getAbsolutePath());

        // assertEquals(Object, Object) boxes 3 to an Integer, so for the app's files folder the
        // up-call must return an Integer equal to 3.
        assertEquals(3, permissions);
    }

    @Test
    public void storageAndTimeEventsReachTheEngine() throws Exception {
        Application app = StartTestSupport.assumeStarted();
        // A media-mounted broadcast for /mnt/usb1 must reach the engine as a storage change
        // carrying that path.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb1")));
        assertTrue(StartTestSupport.awaitEngineCall("GAdaAndroid.nativeStorageActionChange 1 /mnt/usb1"));

        // Android starts the engine's background service; once loaded (status 1) the time receiver is registered.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildService(com.autonavi.amapauto.background.AutoBackgroundService.class).create();
        Intent timeSet = new Intent(Intent.ACTION_TIME_CHANGED);
        // The time receiver is registered only once the service has loaded, so the test waits for
        // it before broadcasting.
        assertTrue(StartTestSupport.await(() -> shadowOf(app).hasReceiverForIntent(timeSet)));
        // Counting the earlier notifyTimeChange calls lets the wait below require a new one, not
        // one logged before the broadcast.
        long before = EngineLog.calls().stream().filter(c -> c.startsWith("AndroidSystemSetting.notifyTimeChange")).count();
        app.sendBroadcast(timeSet);
        assertTrue(StartTestSupport.await(() -> EngineLog.calls().stream()
                .filter(c -> c.startsWith("AndroidSystemSetting.notifyTimeChange")).count() > before));
    }
}
