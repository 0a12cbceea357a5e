/*
 * Debug-logging helpers that prefix the message with [AL2SYS] or [SYS2AL] to mark the direction of
 * an exchange, then pass it to Logger.d as a format string with its arguments.
 */
package com.autonavi.amapauto.business.utils;

import com.autonavi.amapauto.utils.Logger;

public class ALLogUtils {
    public static final String AL2SYS = "[AL2SYS]";
    public static final String SYS2AL = "[SYS2AL]";

    public static void dAl2Sys(final String tag, final String info, final Object... obj) {

        StringBuilder builder = new StringBuilder();
        builder.append(AL2SYS);
        builder.append(info);
        Logger.d(tag, builder.toString(), obj);

    }

    public static void dSys2Al(final String tag, final String info, final Object... obj) {

        StringBuilder builder = new StringBuilder();
        builder.append(SYS2AL);
        builder.append(info);
        Logger.d(tag, builder.toString(), obj);

    }
}
