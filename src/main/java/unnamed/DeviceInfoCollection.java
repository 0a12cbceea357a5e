/*
 * Sends one device-info record to LogSpy at most once per change in the three-part time reported
 * by the native layer, triggered by activity callbacks. onActivity calls scheduleCollect on the
 * caller's thread, which posts work to a private HandlerThread. Message 2 is posted while lastTime
 * is null and message 1 when the native time differs from lastTime. The handler restores a saved
 * year, month and day or calls doCollection, which refreshes lastTime and builds and sends the
 * record. After more than 60 records, message 3 quits the worker thread. Both threads synchronize
 * on the instance around collectCount and lastTime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.utils.Logger;

import java.util.Locale;

public class DeviceInfoCollection {

    /**
     * Holding the instance in a nested class delays construction, and so the start of the worker
     * thread, until getInstance is first called; JVM class initialization makes that creation
     * happen once.
     */
    static final class DeviceInfoHolder {
        static DeviceInfoCollection instance = new DeviceInfoCollection();
    }

    public static DeviceInfoCollection getInstance() {
        return DeviceInfoHolder.instance;
    }

    /**
     * Records sent so far. Past 60, scheduleCollect posts nothing more and the worker thread is
     * told to quit.
     */
    private int collectCount = 0;
    /**
     * Three values filled by nativeGetTime, or restored as year, month and day from preferences.
     * It stays null until the first collection or restore, which is what makes scheduleCollect
     * post message 2.
     */
    private int[] lastTime;
    private String firstInfo;
    private String secondInfo;
    private Handler handler;
    private HandlerThread thread;

    private DeviceInfoCollection() {
        this.thread = new HandlerThread("DeviceInfoCollection");
        // The thread must be started before getLooper, which waits for the looper of a running
        // thread.
        this.thread.start();
        this.handler = new CollectHandler(this.thread.getLooper());
    }

    private synchronized void doCollection() {
        // Without a context nothing happens: lastTime, the cached codes and collectCount all stay
        // as they were.
        if (AppContextHolder.getInstance().getContext() != null) {
            cacheDeviceInfo();
            if (this.lastTime == null) {
                this.lastTime = new int[3];
            }
            GAdaAndroid.nativeGetTime(this.lastTime);
            // The record is the id 100000113 and a field count of 10, followed by exactly ten
            // bracketed values: the two device codes, build fields and empty placeholders.
            String format = String.format(Locale.getDefault(), "[%d][10][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s]", new Object[]{Integer.valueOf(100000113), this.firstInfo, this.secondInfo, Build.VERSION.INCREMENTAL, Build.TYPE, Build.TAGS, "", "", "", Build.DISPLAY, ""});
            LogSpy.collectDataEx("AUTO_BASE", 100000113, format, 60);
            Logger.d("DeviceInfoCollectionManager", "doCollection moduleName:{?}, format:{?}", "AUTO_BASE", format);
            // For example, the 61st record makes count 61, which is greater than 60, so message 3
            // is posted.
            int count = this.collectCount + 1;
            this.collectCount = count;
            if (count > 60) {
                this.handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Requires lastTime to be non-null, which both callers check first. Returns true when any of
     * the three values differs.
     */
    private boolean isTimeChanged() {
        int[] now = new int[3];
        GAdaAndroid.nativeGetTime(now);
        return (now[0] == this.lastTime[0] && now[1] == this.lastTime[1] && now[2] == this.lastTime[2]) ? false : true;
    }

    private void cacheDeviceInfo() {
        this.firstInfo = String.valueOf(AppContextHolder.getInstance().getDeviceCodeA());
        this.secondInfo = String.valueOf(AppContextHolder.getInstance().getDeviceCodeB());
    }

    private void quitThread() {
        this.thread.quit();
    }

    private synchronized void scheduleCollect() {
        // Runs on whichever thread calls onActivity, so the native time check here happens
        // synchronously before any message is posted.
        if (this.collectCount <= 60) {
            if (this.lastTime == null) {
                this.handler.sendEmptyMessage(2);
            } else if (isTimeChanged()) {
                this.handler.sendEmptyMessage(1);
            }
        }
    }

    public void onActivity(Activity activity) {
        scheduleCollect();
    }

    // 1: collect now, 2: restore the saved date and collect if it changed, 3: stop the worker thread
    class CollectHandler extends Handler {

        CollectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    doCollection();
                    return;
                case 2:
                    // Takes the same lock as doCollection. Because doCollection is synchronized on
                    // the same object and Java locks are reentrant, calling it from inside this
                    // block does not deadlock.
                    synchronized (DeviceInfoCollection.this) {
                        Context context = AppContextHolder.getInstance().getContext();
                        if (context != null) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("BASE", Context.MODE_PRIVATE);
                            int year = sharedPreferences.getInt("YEAR", 0);
                            int month = sharedPreferences.getInt("MONTH", 0);
                            int day = sharedPreferences.getInt("DAY", 0);
                            // A zero in any field is the getInt default, meaning no saved date. In
                            // that case lastTime keeps its previous value.
                            if (!(year == 0 || month == 0 || day == 0)) {
                                lastTime = new int[3];
                                lastTime[0] = year;
                                lastTime[1] = month;
                                lastTime[2] = day;
                            }
                            // If no date was restored, lastTime is still null and a record is sent
                            // right away. Otherwise a record is sent only when the native time
                            // differs from the saved date.
                            if (lastTime == null || isTimeChanged()) {
                                doCollection();
                                return;
                            }
                            return;
                        }
                    }
                    return;
                case 3:
                    quitThread();
                    return;
                default:
                    return;
            }
        }
    }
}
