/*
 * Channel variant that is its own channel implementation. After the base handling of each activity
 * lifecycle event of type 1 or 3, it hides the navigation bar.
 */
package com.autonavi.amapauto.business.factory.preassemble.jianghuai;

import android.app.Activity;
import android.view.View;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010268018")
public class JiangHuaiS811Impl extends JiangHuaiBaseAdapterImpl {
    private static final String TAG = "JiangHuaiS811Impl";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        Logger.d(TAG, "createRealChannelImpl JiangHuaiS811Impl");
        return this;
    }
    @Override
    public void onActivityLifecycleChanged(Activity activity, int lifecycleType) {
        super.onActivityLifecycleChanged(activity, lifecycleType);
        if (lifecycleType == 3 ||lifecycleType == 1) {
            // ORs the hide-navigation flag into the current flags so flags already set on the
            // decor view are kept, and it reapplies this on every matching event.
            int visibility = activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            Logger.d(TAG, "setSystemUiVisibility 0x{?}",Integer.toHexString(visibility));
        }
    }

}
