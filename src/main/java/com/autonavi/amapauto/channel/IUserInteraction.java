package com.autonavi.amapauto.channel;

import android.content.Context;
import android.view.MotionEvent;

/** What an adapter decides about the user's side: notifications and multi-finger gestures. */
public interface IUserInteraction {
    /** Shows a notification the way the head unit wants it. */
    void sendNotifcation(Context context, String id, String name, String title, String content);

    /** 1 or 2 when the adapter takes the gesture, any other value leaves it to the map. */
    int multiFingerEnable(MotionEvent event);
}
