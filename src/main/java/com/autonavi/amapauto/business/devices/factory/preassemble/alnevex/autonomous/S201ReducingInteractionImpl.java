/*
 * Adapter for channel C04010229039 that overrides two config keys and reports its custom ID. It
 * also reports the device as not MTK and restyles each activity's system bars when that activity's
 * lifecycle state reaches 3.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010229039")
public class S201ReducingInteractionImpl extends CaAutonomousBaseAdapterImpl {
    @Override
    public boolean getBooleanValue(int key) {
        // Only key 10002 is forced to true; every other key falls through to the base adapter, and
        // getIntValue below does the same for key 30004 alone.
        if (key == 10002) {
            return true;
        }

        return super.getBooleanValue(key);
    }

    @Override
    public int getIntValue(int key) {
        if (key == 30004) {
            return 82;
        }

        return super.getIntValue(key);
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229039";
    }

    @Override
    protected boolean isMtk() {
        return false;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        // The base handling runs first, so the window styling below is applied on top of whatever
        // it set.
        super.onActivityLifecycleChanged(activity, state);

        if (state == 3) {
            setNavigationBarTranslucent(activity);
        }
    }

    public void setNavigationBarTranslucent(Activity activity) {
        Logger.d("S201ReducingInteractionImpl", "setNavigationBarTranslucent");

        Window window = activity.getWindow();

        // setNavigationBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21. The
        // translucent flags are cleared because a translucent navigation bar ignores the color set
        // here. 0x80000000 is ARGB for half-transparent black.
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(0x80000000);
        }
    }
}
