package com.autonavi.amapauto.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContextHolder;

/** The system clock as the engine shows it: the time, and whether it is shown in 24 or 12 hours. */
public class TimeUtil {
    public static final int TIME_TYPE_24 = 24;
    public static final int TIME_TYPE_12 = 12;

    public static int getSystemTimeType() {
        return DateFormat.is24HourFormat(AppContextHolder.getInstance().getContext()) ? TIME_TYPE_24 : TIME_TYPE_12;
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getSystemTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
