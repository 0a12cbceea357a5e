/*
 * Forwards straight to MainMapActivity, copying the incoming intent data, and finishes itself. If
 * the main thread handler reports activity state 0, it brings the existing map activity to the
 * front without a transition; otherwise it starts the activity in a new task. It also consumes the
 * back key, finishes itself when stopped, and catches SecurityException in touch dispatch and
 * onDestroy. For permission request code 1, it passes its three stored USB ids to
 * CrashDumpController.
 */
package com.autonavi.auto.remote.fill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CrashDumpController;
import unnamed.ExceptionReporter;

public class UsbFillActivity extends Activity {
    private static final String TAG = "UsbFillActivity";
    private int usbVendorId = 0;
    private int usbProductId = 0;
    private int usbInterface = 0;

    /**
     * Returns true only when the handler exists and its activity state is 0. The same state test
     * picks the launch branch in startMapActivity.
     */
    private boolean isBaseActivityCreated() {
        AutoMainThread autoMainThread = (AutoMainThread) MapApplication.getMainHandler();
        if (autoMainThread == null || autoMainThread.getActivityState() != 0) {
            Logger.d(TAG, "isBaseActivityCreated false");
            return false;
        }
        Logger.d(TAG, "isBaseActivityCreated true");
        return true;
    }
    private void startMapActivity() {
        Log.e("Activity","startMapActivity");
        Logger.d(TAG, "startMapActivity start , taskId = {?}", Integer.valueOf(getTaskId()));
        AutoMainThread autoMainThread = (AutoMainThread) MapApplication.getMainHandler();
        // If the handler is missing or finishing, the activity closes without launching anything.
        if (autoMainThread == null || autoMainThread.isFinishing()) {
            Logger.d(TAG, "startMapActivity but isFinishing , taskId = {?}", Integer.valueOf(getTaskId()));
            finish();
            return;
        }
        Intent intent;
        // State 0 means a map activity instance exists, so REORDER_TO_FRONT reuses it instead of
        // creating another.
        if (((AutoMainThread) MapApplication.getMainHandler()).getActivityState() == 0) {
            Logger.d(TAG, "FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            intent = new Intent(this, MainMapActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (getIntent().getData() != null) {
                intent.setData(getIntent().getData());
            }
            // This branch finishes before startActivity, while the else branch starts first and
            // then finishes. overridePendingTransition(0, 0) suppresses the switch animation.
            SurfaceViewManagerActivity.onStartedFromUsb();
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Logger.d(TAG, "FLAG_ACTIVITY_NEW_TASK");
            intent = new Intent(this, MainMapActivity.class);
            // NEW_TASK is used when the base activity is not in state 0.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getIntent().getData() != null) {
                intent.setData(getIntent().getData());
            }
            startActivity(intent);
            finish();
        }
        Logger.d(TAG, "startMapActivity End , taskId = {?}", Integer.valueOf(getTaskId()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (SecurityException unused) {
            return true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!isBaseActivityCreated()) {
            // A layout is set only when no base activity is up. Otherwise the activity has no
            // content while it forwards.
            setContentView(2131230783);
        }
        Logger.d(TAG, "onCreate, taskId = {?}", Integer.valueOf(getTaskId()));
        startMapActivity();
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy Start , taskId = {?}", Integer.valueOf(getTaskId()));
        try {
            super.onDestroy();
        } catch (SecurityException e) {
            // A failing super.onDestroy is reported and logged rather than propagated.
            ExceptionReporter.report(e);
            Logger.d(TAG, "onDestroy Exception, taskId " + e);
        }
        Logger.d(TAG, "onDestroy End, taskId = {?}", Integer.valueOf(getTaskId()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true; every other key gets default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            CrashDumpController.onPermissionResult(this.usbVendorId, this.usbProductId, this.usbInterface, getApplication());
        }
    }

    @Override
    protected void onStop() {
        // Stopping always ends this activity, so it never stays in the back stack. The isFinishing
        // check avoids a second finish after startMapActivity has already called it.
        if (!isFinishing()) {
            finish();
        }
        Logger.d(TAG, "onStop, will finish. taskId = {?}", Integer.valueOf(getTaskId()));
        super.onStop();
    }
}
