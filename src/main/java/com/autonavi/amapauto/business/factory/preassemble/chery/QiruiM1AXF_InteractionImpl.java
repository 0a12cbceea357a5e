/*
 * Serves a separate channel that answers values itself instead of choosing a per-model delegate.
 * It returns fixed storage paths under /sdcard, lists /udisk as the only USB update path and reads
 * the UUID from a system property by reflection. It opens a settings app for key 10001 and reports
 * startup as successful without doing any work.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Intent;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;

@ChannelAnnotation("C04010241003")
public class QiruiM1AXF_InteractionImpl extends BasePreassembleDelegateImpl implements CarServiceCallback {
    private static final String SDCAR_PATH = "/sdcard";
    private static final String UDISK_PATH = "/udisk";

    @Override
    public int getIntValue(int key) {
        switch(key) {
            case 30007:
                return 1;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public String getStringValue(int key) {
        switch(key) {
            case 40004:
                return "/sdcard";
            case 40003:
                return this.getUUID();
            case 40005:
                return "/sdcard";
            default:
                return super.getStringValue(key);
        }
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // A new one-element list is built on each call, so a caller that changes it does not
        // affect later results.
        ArrayList list = new ArrayList();
        list.add("/udisk");
        return list;
    }

    @Override
    public boolean getBooleanValue(int key) {

        switch(key) {
            case 10001:
                try{
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // The resulting NullPointerException, like any other failure to start, is
                    // caught and returns false. Launch intents from this call already carry
                    // FLAG_ACTIVITY_NEW_TASK, so the base context can start them.
                    Intent intent = AppContextHolder.getInstance().getApplication().getBaseContext().getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
                    intent.putExtra("isFromNavi", true);
                    AppContextHolder.getInstance().getApplication().getBaseContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            default:
                return super.getBooleanValue(key);
        }
    }

    // Reads the navigation UUID through the hidden SystemProperties API
    private String getUUID() {
        String uuid = null;

        try {
            // Reflection calls the static get(key, default), so the class object passed as the
            // receiver is ignored. An unset property gives the default "unknow", while any
            // reflection failure leaves uuid null, so key 40003 can return either.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", new Class[]{String.class, String.class});
            uuid = (String)get.invoke(clazz, new Object[]{"persist.sys.navi.uuid", "unknow"});
        } catch (Exception ignored) {
        }

        return uuid;
    }

    @Override
    public boolean startup() {
        return true;
    }
}
