/*
 * Polls on a background thread whether a launcher app is the top task, and switches the
 * main-device screenshot through WidgetConfig when that state changes. The constructor starts a
 * HandlerThread and posts message 0. That message fills homePackageNames by resolving HOME intents
 * and then schedules message 1. Each message 1 calls isHomeForeground, compares the result with
 * lastIsHome, and reposts itself 5000 ms later. isHomeForeground also records in isCurrentNavi
 * whether this app's own package is on top, and the handler passes that to
 * closeScreenShotForMainDevice. stopChecks and startChecks pause and resume the cycle, and release
 * ends it by quitting the looper.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.WidgetConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class HomeActivityMonitor {

    /**
     * Held weakly so the monitor does not keep the context alive; once it is cleared,
     * isHomeForeground returns false and clears isCurrentNavi.
     */
    private WeakReference<Context> contextRef;
    /**
     * Launcher package names, empty until queryHomePackages runs; a check that finds the list
     * empty queries again.
     */
    private ArrayList<String> homePackageNames = new ArrayList();
    /**
     * Set once in the constructor and used from the caller's thread (stop, start, release) as well
     * as from the handler thread.
     */
    private volatile CheckHandler handler;
    private volatile Looper looper;
    /**
     * Starts true, so a first poll that finds no launcher counts as a change and closes the
     * screenshot, while a first poll that finds a launcher changes nothing.
     */
    private boolean lastIsHome = true;
    private String packageName = "com.autonavi.amapauto";
    /**
     * True when the last check found this app, not a launcher, as the top task; it is written by
     * isHomeForeground and read by the handler.
     */
    private boolean isCurrentNavi = false;

    public HomeActivityMonitor(Context context) {
        this.contextRef = new WeakReference(context);
        this.packageName = context.getPackageName();
        // Falls back to the default package name when the context reports an empty one.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = "com.autonavi.amapauto";
        }
        HandlerThread handlerThread = new HandlerThread("ActivityChangeListenerServiceThread");
        // Priority 1 is Thread.MIN_PRIORITY, so the polling thread yields to other work.
        handlerThread.setPriority(1);
        handlerThread.start();
        this.looper = handlerThread.getLooper();
        this.handler = new CheckHandler(this.looper);
        // Loads the launcher list first; handling message 0 then schedules the first poll 5000 ms
        // later.
        this.handler.sendEmptyMessage(0);
        Logger.d("ActivityListener", "CHECK_INVTAL = 5000");
    }

    /**
     * Drops pending load and poll messages; a poll that is already running still reposts itself
     * when it ends.
     */
    public void stopChecks() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(0);
    }

    public void startChecks() {
        // With launchers known, polling resumes after 5000 ms; otherwise message 0 reloads them
        // and schedules the poll itself.
        if (this.homePackageNames.size() > 0) {
            this.handler.sendEmptyMessageDelayed(1, 5000);
        } else {
            this.handler.sendEmptyMessage(0);
        }
    }

    public void release() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(0);
        // After quit the thread ends and the handler no longer delivers messages, so the monitor
        // cannot be restarted.
        this.looper.quit();
    }

    public boolean isHomeForeground() {
        if (this.contextRef == null || this.contextRef.get() == null) {
            Logger.d("ActivityListener", "mContext==null || mContext.get()==null");
            this.isCurrentNavi = false;
            return false;
        }
        // "activity" is Context.ACTIVITY_SERVICE.
        ActivityManager mActivityManager = (ActivityManager) this.contextRef.get().getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> rti = null;
        try {
            // Asks only for the top task; on a SecurityException rti stays null and the method
            // returns false.
            rti = mActivityManager.getRunningTasks(1);
        } catch (SecurityException e) {
            Logger.e("ActivityListener", " mActivityManager.getRunningTasks ocuur a SecurityException ", e);
        }
        if (this.homePackageNames.size() <= 0) {
            Logger.d("ActivityListener", "homeNames==null || homeNames.size()<=0");
            queryHomePackages();
        }
        // Without launcher names or task info the screen cannot count as home; when task info
        // exists, isCurrentNavi is still refreshed, and when it is missing isCurrentNavi keeps its
        // old value.
        if (this.homePackageNames.size() <= 0 || rti == null || rti.size() <= 0) {
            Logger.d("ActivityListener", "! (homeNames != null && homeNames.size() > 0)");
            if (rti == null || rti.size() <= 0) {
                return false;
            }
            this.isCurrentNavi = this.packageName.equals(rti.get(0).topActivity.getPackageName());
            return false;
        }
        Logger.d("ActivityListener", "homeNames != null && homeNames.size() > 0");
        // For example, if the top task's package was among those the HOME query returned, home is
        // in front and isCurrentNavi is cleared.
        if (this.homePackageNames.contains(rti.get(0).topActivity.getPackageName())) {
            Logger.d("ActivityListener", "homeNames.contains(rti.get(0).topActivity.getPackageName())");
            this.isCurrentNavi = false;
            return true;
        }
        Logger.d("ActivityListener", "!  homeNames.contains(rti.get(0).topActivity.getPackageName())");
        this.isCurrentNavi = this.packageName.equals(rti.get(0).topActivity.getPackageName());
        return false;
    }

    /**
     * Adds the package of each activity that resolves MAIN plus HOME with default-only matching,
     * appending to the existing list rather than replacing it; with a cleared context the list is
     * returned unchanged.
     */
    private List<String> queryHomePackages() {
        if (!(this.contextRef == null || this.contextRef.get() == null)) {
            PackageManager mPackageManager = this.contextRef.get().getPackageManager();
            Intent mIntent = new Intent("android.intent.action.MAIN");
            mIntent.addCategory("android.intent.category.HOME");
            // 65536 = PackageManager.MATCH_DEFAULT_ONLY
            for (ResolveInfo resolveInfo : mPackageManager.queryIntentActivities(mIntent, 65536)) {
                this.homePackageNames.add(resolveInfo.activityInfo.packageName);
                Logger.d("ActivityListener", resolveInfo.activityInfo.packageName);
            }
        }
        return this.homePackageNames;
    }

    // Message 0 loads the launcher packages, message 1 polls whether a launcher is in front.
    final class CheckHandler extends Handler {

        public CheckHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean isLastIsHome = true;
            switch (msg.what) {
                case 0:
                    HomeActivityMonitor.this.queryHomePackages();
                    HomeActivityMonitor.this.handler.sendEmptyMessageDelayed(1, 5000);
                    return;
                case 1:
                    StringBuilder append = (new StringBuilder()).append("MSG_CHECK_IS_HOME lastIsHome=");
                    String s;
                    boolean currentIsHome;

                    if (HomeActivityMonitor.this.lastIsHome)
                        s = "true";
                    else
                        s = "false";
                    Logger.d("ActivityListener", append.append(s).toString());
                    // Each poll queries the top task afresh; isCurrentNavi is updated as a side
                    // effect before it is logged and used below.
                    if (HomeActivityMonitor.this.isHomeForeground()) {
                        Logger.d("ActivityListener", "MSG_CHECK_IS_HOME isLastIsHome()");
                        // isLastIsHome is always true here, so currentIsHome is simply whether a launcher
                        // is in front.
                        currentIsHome = isLastIsHome;
                    } else {
                        Logger.d("ActivityListener", "MSG_CHECK_IS_HOME ! isLastIsHome()");
                        currentIsHome = false;
                    }
                    append = (new StringBuilder()).append("MSG_CHECK_IS_HOME lastIsHome=");
                    
                    if (HomeActivityMonitor.this.lastIsHome)
                        s = "true";
                    else
                        s = "false";
                    append = append.append(s).append(" currentIsHome=");
                    if (currentIsHome)
                        s = "true";
                    else
                        s = "false";
                    append = append.append(s).append(" isCurrentNavi=");
                    if(isCurrentNavi)
                    	s="true";
                    else
                    	s="false";
                    append = append.append(s);
                    Logger.d("ActivityListener", append.toString());
              
                    // Acts only on a change. Example: lastIsHome is true and this app is on top,
                    // so currentIsHome is false and lastIsHome becomes false.
                    // closeScreenShotForMainDevice then gets false because isCurrentNavi is true.
                    // Later polls in the same state do nothing.
                    if (currentIsHome != HomeActivityMonitor.this.lastIsHome) {
                        HomeActivityMonitor.this.lastIsHome = currentIsHome;
                        if (currentIsHome) {
                            Logger.d("ActivityListener", "MSG_CHECK_IS_HOME currentIsHome openScreenShot");
                            WidgetConfig.openScreenShotForMainDevice();
                        } else {
                            Logger.d("ActivityListener", "MSG_CHECK_IS_HOME !currentIsHome closeScreenShot");
                            WidgetConfig.closeScreenShotForMainDevice(!isCurrentNavi);
                        }
                    }
                    // Removing before posting leaves at most one pending poll, even if startChecks
                    // had queued another.
                    HomeActivityMonitor.this.handler.removeMessages(1);
                    HomeActivityMonitor.this.handler.sendEmptyMessageDelayed(1, 5000L);
                // Case 1 falls through to here, which only breaks.
                default:
                    break;
            }
        }
    }
}
