/*
 * Receives system date and time broadcasts and sends the current time string and time type to
 * native code through AndroidSystemSetting.notifyTimeChange. notifyTimeChange can also be called
 * directly, as registerTimeChangeReceiver does right after registering.
 */
package com.autonavi.amapauto.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.TimeUtil;

/**
 * 时间广播接收.
 */
public class TimeBroadcastReceiver extends BroadcastReceiver {

    private final String tag = "TimeBroadcastReceiver";

    /**
     * 主动调用通知时间变化.
     */
    public void notifyTimeChange() {
        // Both values come from TimeUtil, the same source as AndroidSystemSetting.getTime and
        // getTimeType.
        int type = TimeUtil.getSystemTimeType();
        String time = TimeUtil.getSystemTime();

        Logger.d(tag, "notifyAL time={?}; type={?}", time, type);

        AndroidSystemSetting.notifyTimeChange(time, type);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.d(tag, "[onReceive] intent == null");
            return;
        }

        String action = intent.getAction();
        Logger.d(tag, "onReceive action={？}", action);

        // Only ACTION_TIME_CHANGED reaches native code; any action other than these two also falls
        // through with nothing sent.
        if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            //系统日期改变事件, 不做处理

        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            //系统时间改变事件, 通知jni层
            notifyTimeChange();
        }
    }
}
