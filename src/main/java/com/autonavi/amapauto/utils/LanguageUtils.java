/*
 * Reports the current locale's language code and forwards language changes to native code through
 * a JNI method.
 */
package com.autonavi.amapauto.utils;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import unnamed.AppContextHolder;

public class LanguageUtils {
    public static native void nativeNotifyLangChange(String language);

    public static void notifyLanageChange(String language) {
        Logger.d("LanguageUtils", "notifyLanageChange ={?}", language);
        nativeNotifyLangChange(language);
    }

    /**
     * From API 24 the first entry of the default LocaleList is used; earlier versions read the app
     * configuration's locale. "zh" is returned only when no locale is found.
     */
    public static String getCurLanguage() {
        Locale locale;
        String defaultLanguage = "zh";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = AppContextHolder.getInstance().getContext().getResources().getConfiguration().locale;
        }
        if (locale == null) {
            return defaultLanguage;
        }
        String language = locale.getLanguage();
        Logger.d("LanguageUtils", "getCurLanguage ={?}", language);
        return language;
    }
}
