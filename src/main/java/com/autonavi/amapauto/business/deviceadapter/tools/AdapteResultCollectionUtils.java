/*
 * Records adapter results per module, func id and method, logging and sending each combination
 * only the first time it is seen. collect keeps a static three-level SparseArray that maps module
 * to func to method key, where 1 marks a key already reported. On a first sighting it calls
 * reportResult, which formats one bracketed line and passes it to Logger and LogSpy. toResultCode
 * is a separate lookup that shifts small codes into another range.
 */
package com.autonavi.amapauto.business.deviceadapter.tools;

import android.util.SparseArray;

import com.autonavi.amapauto.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.LogSpy;

public class AdapteResultCollectionUtils {
    /**
     * Static, so the reported-once marks last for the whole process; nothing here clears them.
     */
    private static SparseArray<SparseArray<SparseArray<Integer>>> collectedStates = new SparseArray();
    private static int triggerCount = 0;

    /**
     * Codes 0 to 7 map to 2 to 9, so 3 returns 5; any other code, including 8 and negatives,
     * returns 0.
     */
    public static int toResultCode(int code) {
        switch (code) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            default:
                return 0;
        }
    }

    public static void collect(int moduleType, int funcId, int method, int resultCode, String cause, String desc) {
        SparseArray uploadState = collectedStates.get(moduleType);
        int methodKey;
        // Only method 2 gets its own key, and every other method shares key 1. So once method 0
        // has been reported for a func, a later call with method 3 for that func is not reported.
        if (method == 2) {
            methodKey = 2;
        } else {
            methodKey = 1;
        }

        SparseArray funcState;
        final boolean canReport;
        if (uploadState == null) {
            uploadState = new SparseArray();
            collectedStates.put(moduleType, uploadState);
            funcState = new SparseArray();
            uploadState.put(funcId, funcState);
            canReport = true;
        } else {
            funcState = (SparseArray) uploadState.get(funcId);
            if (funcState == null) {
                funcState = new SparseArray();
                uploadState.put(funcId, funcState);
                canReport = true;
            } else {
                final Integer isUpload = (Integer) funcState.get(methodKey);
                if (isUpload == null || isUpload != 1) {
                    canReport = true;
                } else {
                    canReport = false;
                }
            }
        }

        if (canReport) {
            funcState.put(methodKey, 1);
            reportResult(moduleType, funcId, method, resultCode, cause, desc);
        }
    }

    private static void reportResult(int moduleType, int funcId, int method, int resultCode, String cause, String desc) {
        triggerCount++;
        // For module 2, func 1, method 0 and result 5 this builds
        // [100000057][6][2][1][0][5][cause][desc]. The raw method is written, not the key, and a
        // null cause or desc prints as null.
        String format = String.format("[%d][6][%d][%d][%d][%d][%s][%s]", 100000057, moduleType, funcId, method, resultCode, cause, desc);
        Logger.d("AdapteResultCollectionUtils", "format = {?}, trigger num = {?}", format, triggerCount);
        LogSpy.collectDataEx("AUTO_AL", 100000057, format, 100);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface COLLECTION_MODULE_TYPE {
        int ENSEMBLE = 0;
        int CONFIG = 1;
        int COMMON = 2;
        int MAIN = 3;
        int LIFECYCLE = 4;
        int GUIDE = 5;
        int USER = 6;
        int VOICE = 7;
        int LOCATION = 8;
        int VEHICLE = 9;
    }
}
