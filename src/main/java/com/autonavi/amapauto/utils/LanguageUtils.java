package com.autonavi.amapauto.utils;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import unnamed.AppContextHolder;

public class LanguageUtils {
    public static native void nativeNotifyLangChange(String str);

    public static void notifyLanageChange(String str) {
        Logger.d("LanguageUtils", "notifyLanageChange ={?}", str);
        nativeNotifyLangChange(str);
    }

    public static String getCurLanguage() {
        Locale locale;
        String str = "zh";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = AppContextHolder.getInstance().getContext().getResources().getConfiguration().locale;
        }
        if (locale == null) {
            return str;
        }
        String language = locale.getLanguage();
        Logger.d("LanguageUtils", "getCurLanguage ={?}", language);
        return language;
    }
}
