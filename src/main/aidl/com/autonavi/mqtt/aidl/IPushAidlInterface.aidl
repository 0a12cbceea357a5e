package com.autonavi.mqtt.aidl;

import com.autonavi.mqtt.aidl.IOnPushListener;

// Binder of the MQTT push service (PushService.PushBinder).
interface IPushAidlInterface {
    void mqttUninit();
    void testInit(String str, String str2, String str3, int i, String str4, int i2, String str5);
    void registerOnPushListener(IOnPushListener listener);
    void unregisterOnPushListener(IOnPushListener listener);
    void init(String str, int i, int i2, boolean debug);
    boolean mqttInit(String tid, String key, String url, String info);
    boolean mqttStart();
    int mqttPublishMessage(String topic, String message);
    void setIsNeedShowBroadcastMsg(boolean show);
    void setNocationIcon(int icon);
    boolean setOptInt(int key, int value);
    boolean setOptString(int key, String value);
    void initLibrary(String dllPath);
    void loadLibrary(String dir, String file, String name);
}
