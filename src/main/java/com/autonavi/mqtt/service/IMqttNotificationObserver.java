package com.autonavi.mqtt.service;

import android.content.Context;

/**
 * Lets the app show a push message itself instead of the push service's notification.
 */
public interface IMqttNotificationObserver {

    /**
     * @return true when the message was shown, so the service posts no notification
     */
    boolean onSendNotifcation(Context context, String title, String message, String msgId, String actionUri);
}
