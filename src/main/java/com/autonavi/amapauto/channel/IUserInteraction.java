package com.autonavi.amapauto.channel;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;

/**
 * What an adapter decides about the user's side: notifications, multi-finger gestures, and the
 * last-kilometre hand-off to the user's phone.
 */
public interface IUserInteraction {
    /** Shows a notification the way the head unit wants it. */
    void sendNotifcation(Context context, String id, String name, String title, String content);

    /** 1 or 2 when the adapter takes the gesture, any other value leaves it to the map. */
    int multiFingerEnable(MotionEvent event);

    /** The HTTP request that hands the last kilometre over (type 1 send, 2 query), or null for none. */
    HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData data);

    /** The answer to that request. */
    void handleLastOneKmResponse(int type, String dataJson);
}
