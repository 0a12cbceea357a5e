/*
 * Wraps native routines that extend and inspect shared-library capacity, and reports the outcome
 * as a collected-data record. tryExtendSoSpace records the library count before calling
 * extendSoSpace. checkResult later sends that count together with the current one, so
 * tryExtendSoSpace must run first or the "before" value stays 0.
 */
package com.autonavi.amapauto.framework;

import android.os.Build.VERSION;
import android.util.Log;

import com.autonavi.amapauto.utils.Logger;

import java.io.File;

import unnamed.LogSpy;

public class SoMaxBreak {
    private static final String TAG = "SoMaxBreak";
    private static SoMaxBreak mSoMaxBreak = new SoMaxBreak();
    /**
     * Set only by tryExtendSoSpace.
     */
    private int beforeSoCount = 0;

    public static native int checkFreelist();

    public static native int collectInstructions();

    public static native int extendSoSpace();

    public static native int getCollectionDataResult();

    public static native int getExtendSoCount();

    public static native int getSoCount();

    public static SoMaxBreak getInstance() {
        return mSoMaxBreak;
    }

    /**
     * Returns true if a file named "su" exists in any of five bin directories; any exception
     * yields false.
     */
    public static boolean isRootDevice() {
        try {
            String[] paths = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            int length = paths.length;
            for (int i = 0; i < length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(paths[i]);
                sb.append("su");
                if (new File(sb.toString()).exists()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Calls checkFreelist first, then formats the release string, the SDK level, a root flag of 1
     * or 0, the two native result codes, and the before and current library counts into bracketed
     * fields. It sends the record through LogSpy and logs it.
     */
    public void checkResult() {
        checkFreelist();
        Logger.d(TAG, "Send collection data");
        Log.d(TAG, "Send collection data");
        String releaseVer = VERSION.RELEASE;
        int sdk = VERSION.SDK_INT;
        int isRootDevice = 0;
        if (isRootDevice()) {
            isRootDevice = 1;
        }
        int resultCode = getCollectionDataResult();
        int instructionsResult = collectInstructions();
        String detaMessage = String.format("[100000041][7][%s][%d][%d][%d][%d][%d][%d]", new Object[]{releaseVer, Integer.valueOf(sdk), Integer.valueOf(isRootDevice), Integer.valueOf(resultCode), Integer.valueOf(instructionsResult), Integer.valueOf(this.beforeSoCount), Integer.valueOf(getSoCount())});
        LogSpy.collectData(new String("AUTO_HMI"), 100000041, detaMessage);
        StringBuilder sb = new StringBuilder();
        sb.append("Send collection data:");
        sb.append(detaMessage);
        Logger.d(TAG, sb.toString());
        Log.d(TAG, sb.toString());
    }

    /**
     * The count is captured before extendSoSpace runs, so checkResult can compare it with the
     * count afterwards.
     */
    public void tryExtendSoSpace() {
        this.beforeSoCount = getSoCount();
        extendSoSpace();
    }
}
