/*
 * Sends statistics events to native code as a page id, a button id and a parameter map flattened
 * into a JSON-style string. Broadcast-protocol calls go through addBroadcastParamLog, which checks
 * the input and builds the map, then addBroadcastActionLog, which fixes the page id, then
 * actionLogAuto, which logs and posts.
 */
package com.autonavi.amapauto.utils;

import android.util.Log;

import com.autonavi.amapauto.jni.NetworkParamNative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StatisticsLogManager {
    public static final int UNDEF_TYPE = -1;
    private static final String TAG = "StatisticsLogManager";

    /**
     * 上报统计日志，参数以json字符串形式传给native
     */
    public static void actionLogAuto(String pageId, String buttonId, HashMap<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        printMap(map, stringBuilder);
        Logger.d(TAG, "pageId={?} buttonId={?} params={?}", pageId, buttonId, stringBuilder.toString());
        try {
            // Any Throwable from the native call, including a missing native library, is only
            // logged, so reporting never breaks the caller.
            NetworkParamNative.nativePostStatisticsMessage(pageId, buttonId, stringBuilder.toString());
        } catch (Throwable e) {
            Log.e(TAG, "actionLogAuto nativePostStatisticsMessage:", e);
        }
    }

    public static void addBroadcastActionLog(String buttunId, HashMap<String, String> map) {
        actionLogAuto(AutoLogConstant.PAGE_ID_STANDARD_BROADCAST_PROTOCOL_P00086, buttunId, map);
    }

    /**
     * 标准广播协议调用日志打点
     */
    public static void addBroadcastParamLog(int keyword, int type, int status) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A keyword of zero or less drops the event entirely, and type is added only when it is
        // above UNDEF_TYPE; for example keyword 5, type -1 and status 0 gives only keyword and
        // status.
        if (keyword > 0) {
            map.put("keyword", String.valueOf(keyword));
            if (type > UNDEF_TYPE) {
                map.put("type", String.valueOf(type));
            }
            map.put("status", String.valueOf(status));
        } else {
            Logger.d(TAG, "addBroadcastParamLog protocolId is error");
            return;
        }
        addBroadcastActionLog(AutoLogConstant.BUTTON_ID_STANDARD_BROADCAST_PROTOCOL_P00086_B002, map);
    }

    /**
     * Writes each entry as a quoted key and value pair in the map's iteration order, for example
     * {"status":"0","keyword":"5"}, and writes an empty map as {}; values go through
     * StringBuilder.append, so a null appears as "null".
     */
    protected static void printMap(Map<?, ?> map, StringBuilder stringBuilder) {
        Iterator<?> it = map.entrySet().iterator();
        if (it.hasNext()) {
            // The first pass opens the brace and each later pass writes a comma, so no trailing
            // comma is produced.
            char separator = '{';
            while (true) {
                stringBuilder.append(separator);
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
                stringBuilder.append('"');
                stringBuilder.append(entry.getKey());
                stringBuilder.append('"');
                stringBuilder.append(':');
                stringBuilder.append('"');
                stringBuilder.append(entry.getValue());
                stringBuilder.append('"');

                if (it.hasNext()) {
                    separator = ',';
                } else {
                    break;
                }
            }
            stringBuilder.append('}');
        } else {
            stringBuilder.append("{}");
        }
    }

    public interface AutoLogConstant {
        //页面ID
        String PAGE_ID_WIDGET_P00087 = "P00087";
        //按钮ID
        String BUTTON_ID_WIDGET_P00087_B001 = "B001";
        String BUTTON_ID_WIDGET_P00087_B002 = "B002";
        String BUTTON_ID_WIDGET_P00087_B003 = "B003";
        String BUTTON_ID_WIDGET_P00087_B004 = "B004";
        String BUTTON_ID_WIDGET_P00087_B005 = "B005";
        String PAGE_ID_STANDARD_BROADCAST_PROTOCOL_P00086 = "P00086";
        String BUTTON_ID_STANDARD_BROADCAST_PROTOCOL_P00086_B001 = "B001";
        String BUTTON_ID_STANDARD_BROADCAST_PROTOCOL_P00086_B002 = "B002";
    }
}
