// Stand-in for: Android starting the app from the launcher. Robolectric creates the manifest's
// Application; this launches the launcher activity, gives its window its surfaces, keeps it resumed
// until the engine stand-in's first frame hides the cover, and prints what the screen holds.
// Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package standin.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.engine.EngineLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the manifest's launcher activity with Robolectric's setup and hands its window
 * surfaces. It then runs the main looper in 20 ms steps, sleeping 20 ms of real time after each,
 * until the view with id "cover" is GONE or 10 s of wall time pass. Finally it prints the view
 * tree and the engine call log, and asserts that the activity is resumed, the cover is gone and
 * the first-frame up-call was logged.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final long FIRST_FRAME_TIMEOUT_MS = 10000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity activity = launch(launch);
        System.out.println("Launcher activity: " + activity.getClass().getName() + " resumed=" + isResumed(activity));

        HostWindow.showSurfaces(activity);
        View cover = waitForCoverHidden(activity);

        System.out.println("Screen:");
        print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
        System.out.println("Engine calls:");
        for (String call : EngineLog.calls()) {
            System.out.println("  " + call);
        }
        assertTrue("activity not resumed", isResumed(activity));
        assertEquals("cover still shown", View.GONE, cover.getVisibility());
        assertTrue("no first frame from the engine", EngineLog.has("up-call GAdaAndroid.onNaviStatusChange"));
        System.out.println("Started: " + activity.getClass().getSimpleName() + " resumed, cover hidden after status 311");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Activity launch(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(intent.getComponent().getClassName()
                    + " is not in the build yet (see build/excluded-sources.txt)", e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    static boolean isResumed(Activity activity) throws ReflectiveOperationException {
        return (Boolean) Activity.class.getMethod("isResumed").invoke(activity);
    }

    /** Runs the main looper until the cover view is gone (the engine's first frame) or the time is up. */
    static View waitForCoverHidden(Activity activity) throws InterruptedException {
        int coverId = activity.getResources().getIdentifier("cover", "id", activity.getPackageName());
        View cover = activity.findViewById(coverId);
        assertNotNull("no cover view", cover);
        long shownAt = SystemClock.uptimeMillis();
        long end = System.currentTimeMillis() + FIRST_FRAME_TIMEOUT_MS;
        while (cover.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        System.out.println("Cover " + (cover.getVisibility() == View.GONE ? "hidden" : "still shown") + " after "
                + (SystemClock.uptimeMillis() - shownAt)
                + " ms of the app's clock; first frame reported: " + EngineLog.has("up-call GAdaAndroid.onNaviStatusChange"));
        return cover;
    }

    private static void print(View view, Resources res, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " id/" + res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " id=0x" + Integer.toHexString(view.getId());
            }
        }
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
                : view.getVisibility() == View.INVISIBLE ? "INVISIBLE" : "GONE";
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + visibility
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), res, indent + "  ");
            }
        }
    }
}
